/*
 * Binds the home category grid, loading each entry's icon URL and its name.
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
 * 分类格子：icon and category name. The "全部" entry has a name only.
 */
public class RcmbCategoriesAdapter extends BaseQuickAdapter<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean, BaseViewHolder> {

    public RcmbCategoriesAdapter(@Nullable List<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> data) {
        // The item_rcmb_category layout must contain iv_icon and tv_name.
        super(R.layout.item_rcmb_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item) {
        // Loaded without any transformation, so the icon keeps its own shape.
        GlideUtils.load(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_icon));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getCategoryName());
    }
}
