/*
 * Binds image-text recommendations to the same row layout that ContentListAdapter uses: a picture
 * rounded by 5 dp, then title, summary and relative time. The fields are read from the
 * recommendation item type, not from ContentItem.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

import java.util.List;

/**
 * 图文推荐：picture on the left, title, summary and time on the right.
 */
public class RcmbImageTextListAdapter extends BaseQuickAdapter<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean, BaseViewHolder> {

    public RcmbImageTextListAdapter(@Nullable List<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> data) {
        // This shares item_content_text with ContentListAdapter, so any change to that layout
        // affects both adapters.
        super(R.layout.item_content_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item) {
        // The radius is in dp; GlideUtils turns it into pixels.
        GlideUtils.loadWithFillet(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_desc)).setText(item.getContentDesc());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(item.getCreateTime()));
    }
}
