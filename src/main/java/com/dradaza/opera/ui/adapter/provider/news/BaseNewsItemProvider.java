package com.dradaza.opera.ui.adapter.provider.news;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.News;

/**
 * Base for the news row providers. convert binds the title every news layout has, then hands off
 * to setData for the rest.
 */
public abstract class BaseNewsItemProvider extends BaseItemProvider<News, BaseViewHolder> {

    /**
     * Channel code given at construction and kept for the provider.
     */
    private String mChannelCode;

    public BaseNewsItemProvider(String channel) {
        mChannelCode = channel;
    }

    @Override
    public void convert(BaseViewHolder helper, News data, int position) {
        helper.setText(R.id.tv_title, data.title);
        setData(helper, data);
    }

    /**
     * 子类实现具体的数据展示
     *
     * @param helper
     * @param data
     */
    protected abstract void setData(BaseViewHolder helper, News data);
}
