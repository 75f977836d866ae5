/*
 * Binds one media page entry into the image-and-text row. It sets the cover image through
 * GlideUtils, the category title, a shortened creation time and the description, plus a small tag
 * icon picked from the content type. viewType reports 700 for the adapter to match this provider
 * against entries.
 */
package com.dradaza.opera.ui.adapter.provider.media;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.MediaListResponse;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

public class MediaImageProvider extends BaseMediaItemProvider {

    @Override
    protected void setData(BaseViewHolder helper, MediaListResponse.ResultBean.ContentPageBean.PageBean data) {
        GlideUtils.load(mContext, data.getContentImages(), helper.getView(R.id.iv_image));
        ((TextView) helper.getView(R.id.tv_title)).setText(data.getCategoryTitle());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(data.getCreateTime()));
        ((TextView) helper.getView(R.id.tv_desc)).setText(data.getContentDesc());

        // Only content types 1 to 4 match a case; any other type leaves iv_tag showing whatever
        // image the view already had.
        switch (data.getContentType()) {
            case 3: //视频
                ((ImageView) helper.getView(R.id.iv_tag)).setImageResource(R.mipmap.icon_home_video_tab);
                break;
            case 1: //图集
                ((ImageView) helper.getView(R.id.iv_tag)).setImageResource(R.mipmap.icon_home_pics_tab);
                break;
            case 2: //书
                ((ImageView) helper.getView(R.id.iv_tag)).setImageResource(R.mipmap.icon_epub);
                break;
            case 4: //音乐
                ((ImageView) helper.getView(R.id.iv_tag)).setImageResource(R.mipmap.icon_music_tab);
                break;
        }
    }




    @Override
    public int viewType() {
        // The adapter tells providers apart by this number; MediaVideoProvider in the same package
        // returns 500.
        return 700;
    }

    @Override
    public int layout() {
        return R.layout.item_image_text_provider;
    }
}
