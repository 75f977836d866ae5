/*
 * Binds recommended items to cards with a picture rounded by 5 dp and a title. The row number
 * chosen at construction picks between two layouts that share the same view ids.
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

import java.util.List;

/**
 * 默认推荐行：picture and title. Row 1 is a horizontal strip of fixed-width cards; other rows
 * are grids whose cards fill their cell.
 */
public class RcmbDefaultListAdapter extends BaseQuickAdapter<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean, BaseViewHolder> {

    public RcmbDefaultListAdapter(@Nullable List<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> data, int row) {
        // For example, row 1 uses item_rcmb_default_row, while row 2 or row 0 uses
        // item_rcmb_default.
        super(row == 1 ? R.layout.item_rcmb_default_row : R.layout.item_rcmb_default, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item) {
        // Both layouts must contain iv_image and tv_title, since the same binding code serves
        // both.
        GlideUtils.loadWithFillet(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
    }
}
