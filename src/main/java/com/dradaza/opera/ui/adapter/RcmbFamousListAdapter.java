/*
 * Binds the famous-artist strip, showing each item's picture cropped to a circle with its title
 * underneath.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;

import java.util.List;

/**
 * 名家：a horizontal strip of round pictures with the title below.
 */
public class RcmbFamousListAdapter extends BaseQuickAdapter<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean, BaseViewHolder> {

    public RcmbFamousListAdapter(@Nullable List<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> data) {
        // The item_rcmb_famous layout must contain iv_image and tv_title.
        super(R.layout.item_rcmb_famous, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item) {
        // The circle crop is applied through Glide here, not through GlideUtils, so these pictures
        // get no rounded-corner radius.
        Glide.with(mContext).load(item.getImageUrl()).apply(RequestOptions.circleCropTransform())
                .into((ImageView) helper.getView(R.id.iv_image));
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
    }
}
