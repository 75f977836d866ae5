/*
 * Base for multi-type list providers over News entries. convert forwards the holder and data to
 * setData, which each subclass implements, and the channel code is kept from construction.
 */
package com.dradaza.opera.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.dradaza.opera.model.entity.News;

public abstract class BaseNewsItemProvider2 extends BaseItemProvider<News, BaseViewHolder> {

    private String mChannelCode;

    public BaseNewsItemProvider2(String channelCode) {
        mChannelCode = channelCode;
    }

    @Override
    public void convert(BaseViewHolder helper, News data, int position) {
        // The adapter position is dropped here, so subclasses see only the holder and the data.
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
