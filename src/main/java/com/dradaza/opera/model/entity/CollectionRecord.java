/*
 * Collection record stored locally through LitePal's DataSupport, with a selected flag held only
 * in memory.
 */
package com.dradaza.opera.model.entity;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Local collection record
 */

public class CollectionRecord extends DataSupport {

    /**
     * Marked ignore, so LitePal adds no column for this flag and never saves it.
     */
    @Column(ignore = true)
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
