/*
 * Binds each page entry of a video selection response to a row that shows a rounded cover image
 * and the entry's category title. The cover is the first image in the entry's image list whose URL
 * is non-empty.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.SelectVideoResponse;
import com.dradaza.opera.utils.GlideUtils;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<SelectVideoResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    public VideoListAdapter(@Nullable List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectVideoResponse.ResultBean.ContentPageBean.PageBean item) {
        // Stays null when the image list is null, empty, or holds only empty URLs, and in that
        // case null is passed to the loader.
        String imageUrl = null;
        List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean.ImagesListBean> imagesList = item.getImagesList();
        if (imagesList != null) {
            // first non-empty image url is used as the cover
            for (SelectVideoResponse.ResultBean.ContentPageBean.PageBean.ImagesListBean imagesListBean : imagesList) {
                if (!TextUtils.isEmpty(imagesListBean.getImageUrl())) {
                    imageUrl = imagesListBean.getImageUrl();
                    break;
                }

            }

        }
        // The trailing 5 is passed unchanged for every cover.
        GlideUtils.loadWithFillet(mContext,  imageUrl, (ImageView) helper.getView(R.id.iv_1), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText( item.getCategoryTitle() + "");
    }

}
