package com.dradaza.opera.ui.adapter.provider.news;

import com.dradaza.opera.ui.adapter.provider.BaseNewsItemProvider2;

/**
 * Base for the news row providers; binds like BaseNewsItemProvider2.
 */
public abstract class BaseNewsItemProvider extends BaseNewsItemProvider2 {

    public BaseNewsItemProvider(String channel) {
        super(channel);
    }
}
