/*
 * Adapts the library's per-view-type item provider to media page entries. convert ignores the
 * position and hands the holder and entry to setData, which each subclass implements to fill its
 * own layout.
 */
package com.dradaza.opera.ui.adapter.provider.media;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.dradaza.opera.model.response.MediaListResponse;

public abstract class BaseMediaItemProvider extends BaseItemProvider<MediaListResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, MediaListResponse.ResultBean.ContentPageBean.PageBean data, int position) {
        setData(helper, data);
    }

    protected abstract void setData(BaseViewHolder helper, MediaListResponse.ResultBean.ContentPageBean.PageBean data);
}
