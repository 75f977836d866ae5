/*
 * Renders a titled recommendation block as a vertical stack of inflated row views, one per row.
 * Each row view gets its own recycler view and an RcmbDefaultListAdapter built from that row's
 * items and row value. The row value picks one of three layouts. A tap on any item opens its
 * detail page through PageUtil.enterDetail with the content type, id and user level.
 */
package com.dradaza.opera.ui.adapter.provider.rcmb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.ui.adapter.RcmbDefaultListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class DefaultRcmbListProvider extends BaseRcmbItemProvider {

    @Override
    protected void setData(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data) {
        if (data != null) {
            // The more link shows only when the block reports more content. The title is joined
            // with an empty string, so a null title prints as null.
            helper.getView(R.id.llt_more).setVisibility(data.isHasMore() ? View.VISIBLE : View.GONE);
            ((TextView) helper.getView(R.id.tv_title)).setText(data.getTitle() + "");
        }
        // A recycled holder still carries the rows of the block it showed before.
        ((LinearLayout) helper.getView(R.id.llt_content)).removeAllViews();
        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
            for (final RcmbData.ResultBean.RcmbBean.RowsBean rowsBean : data.getRows()) {
                View v;
                // Row values 1 and 2 have their own layouts; every other value, such as 0 or 5,
                // falls through to the third layout.
                switch (rowsBean.getRow()) {
                    case 1:
                        v = View.inflate(mContext, R.layout.item_default_rcmb_ry, null);
                        break;
                    case 2:
                        v = View.inflate(mContext, R.layout.item_default_rcmb_ry2, null);
                        break;
                    default:
                        v = View.inflate(mContext, R.layout.item_default_rcmb_ry3, null);
                }
                PowerfulRecyclerView rvNews = (PowerfulRecyclerView) v.findViewById(R.id.rv_news);
                RcmbDefaultListAdapter mAdapter = new RcmbDefaultListAdapter(rowsBean.getItems(), rowsBean.getRow());
                rvNews.setAdapter(mAdapter);
                ((LinearLayout) helper.getView(R.id.llt_content)).addView(v);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The listener closes over its own rowsBean, so position indexes that
                        // row's items and not the whole block.
                        RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item = rowsBean.getItems().get(position);
                        PageUtil.enterDetail(item.getContentType(), item.getContentId(), mContext, item.getUserLevel());
                    }
                });
            }
        }
    }

    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.item_home_default_rcmb;
    }
}
