/*
 * Binds a titled recommendation block into one recycler view. Items from all rows are flattened in
 * order into a single list for RcmbFamousListAdapter. A tap opens the tapped item's detail page
 * through PageUtil.enterDetail.
 */
package com.dradaza.opera.ui.adapter.provider.rcmb;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.ui.adapter.RcmbFamousListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.ArrayList;

public class FamousListItemProvider extends BaseRcmbItemProvider {

    @Override
    protected void setData(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data) {
        if (data != null) {
            // The more link stays hidden unless the block reports more content; a null title
            // prints as null.
            helper.getView(R.id.llt_more).setVisibility(data.isHasMore() ? View.VISIBLE : View.GONE);
            ((TextView) helper.getView(R.id.tv_title)).setText(data.getTitle() + "");
        }
        // With no rows, the recycler view keeps its previous adapter and click listener.
        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
            // For example, rows holding 3 and 2 items give a five-item list, so position 3 is the
            // first item of the second row.
            final ArrayList<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> mList = new ArrayList<>();
            for (RcmbData.ResultBean.RcmbBean.RowsBean rowsBean : data.getRows()) {
                mList.addAll(rowsBean.getItems());
            }
            PowerfulRecyclerView rvNews = (PowerfulRecyclerView) helper.getView(R.id.rv_news);
            RcmbFamousListAdapter adapter = new RcmbFamousListAdapter(mList);
            // The listener reads from mList, the same list the adapter shows, so each position
            // lines up with the displayed item.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item = mList.get(position);
                    PageUtil.enterDetail(item.getContentType(), item.getContentId(), mContext, item.getUserLevel());
                }
            });
            rvNews.setAdapter(adapter);
        }
    }


    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_home_famous;
    }
}
