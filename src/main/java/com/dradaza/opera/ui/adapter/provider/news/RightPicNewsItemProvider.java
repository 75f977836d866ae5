/*
 * Binds the news row with a picture on the right. The middle image is loaded for every item. The
 * duration badge appears only for video news, with video_duration formatted by
 * TimeUtils.secToTime.
 */
package com.dradaza.opera.ui.adapter.provider.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.News;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

public class RightPicNewsItemProvider extends BaseNewsItemProvider{

    public RightPicNewsItemProvider(String channel) {
        super(channel);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        if (data.has_video){
            helper.setVisible(R.id.ll_duration, true);
            helper.setText(R.id.tv_duration, TimeUtils.secToTime(data.video_duration));
        }else {
            // Hidden explicitly so that a recycled holder which showed a video does not keep its
            // badge.
            helper.setVisible(R.id.ll_duration, false);
        }
        GlideUtils.load(mContext, data.middle_image.url, (ImageView) helper.getView(R.id.iv_img));
    }

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_pic_video_news;
    }
}
