/*
 * Registers the text-only news layout under view type 100. Its setData is empty, so this class
 * adds no binding of its own to what BaseNewsItemProvider does.
 */
package com.dradaza.opera.ui.adapter.provider.news;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.News;

public class TextNewsItemProvider extends BaseNewsItemProvider {

    public TextNewsItemProvider(String channel) {
        super(channel);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
    }

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_text_news;
    }
}
