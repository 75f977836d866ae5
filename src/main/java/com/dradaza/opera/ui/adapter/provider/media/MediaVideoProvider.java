/*
 * Binds a media page entry into the video row layout with its cover image, category title and
 * shortened creation time. Unlike MediaImageProvider, it sets no description and no tag icon.
 */
package com.dradaza.opera.ui.adapter.provider.media;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.MediaListResponse;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

public class MediaVideoProvider extends BaseMediaItemProvider{

    @Override
    protected void setData(BaseViewHolder helper, MediaListResponse.ResultBean.ContentPageBean.PageBean data) {
        GlideUtils.load(mContext,data.getContentImages(), (ImageView) helper.getView(R.id.iv_image));
        ((TextView)helper.getView(R.id.tv_title)).setText(data.getCategoryTitle());
        ((TextView)helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(data.getCreateTime()));
    }


    @Override
    public int viewType() {
        // View type 500 is the number the adapter matches to choose this provider and its
        // item_video layout.
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.item_video;
    }
}
