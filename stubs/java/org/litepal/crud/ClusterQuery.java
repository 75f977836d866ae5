// Stands in for LitePal's ClusterQuery (org.litepal.crud): the result of DataSupport.where(...).
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {
    private final String selection;
    private final String[] args;

    ClusterQuery(String... conditions) {
        selection = conditions[0];
        args = Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Rows of modelClass matching the condition (the other strings bound to its '?'), oldest first. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, selection, args);
    }
}
