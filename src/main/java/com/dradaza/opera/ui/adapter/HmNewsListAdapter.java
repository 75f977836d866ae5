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
import com.dradaza.opera.utils.TimeUtils;

import java.util.List;

/**
 * 资讯列表：one row per entry, cover on the left, title, summary and time on the right.
 */
public class HmNewsListAdapter extends BaseQuickAdapter<SelectVideoResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    public HmNewsListAdapter(@Nullable List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> data) {
        super(R.layout.item_hm_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectVideoResponse.ResultBean.ContentPageBean.PageBean item) {
        // first non-empty image url is the cover, as in VideoListAdapter
        String imageUrl = null;
        if (item.getImagesList() != null) {
            for (SelectVideoResponse.ResultBean.ContentPageBean.PageBean.ImagesListBean imagesListBean : item.getImagesList()) {
                if (!TextUtils.isEmpty(imagesListBean.getImageUrl())) {
                    imageUrl = imagesListBean.getImageUrl();
                    break;
                }
            }
        }
        if (imageUrl == null) {
            imageUrl = item.getContentImages();
        }
        GlideUtils.loadWithFillet(mContext, imageUrl, (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getCategoryTitle());
        ((TextView) helper.getView(R.id.tv_desc)).setText(item.getContentDesc());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(item.getCreateTime()));
    }
}
