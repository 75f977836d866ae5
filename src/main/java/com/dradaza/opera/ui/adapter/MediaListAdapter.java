/*
 * Binds a category's content list with two row kinds chosen by content type. Type 3 maps to view
 * type 500 and every other type maps to 700; each of the two registered providers handles one of
 * these codes.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.dradaza.opera.model.response.MediaListResponse;
import com.dradaza.opera.ui.adapter.provider.media.MediaImageProvider;
import com.dradaza.opera.ui.adapter.provider.media.MediaVideoProvider;

import java.util.List;

/**
 * 分类内容列表：videos (contentType 3) get the video row, every other type the image-text row.
 */
public class MediaListAdapter extends MultipleItemRvAdapter<MediaListResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    public MediaListAdapter(@Nullable List<MediaListResponse.ResultBean.ContentPageBean.PageBean> data) {
        super(data);
        // Called after super(data) so that both providers are registered before the first bind.
        finishInitialize();
    }

    @Override
    protected int getViewType(MediaListResponse.ResultBean.ContentPageBean.PageBean pageBean) {
        // MediaVideoProvider : MediaImageProvider
        return pageBean.getContentType() == 3 ? 500 : 700;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MediaVideoProvider());
        mProviderDelegate.registerProvider(new MediaImageProvider());
    }
}
