/*
 * Turns a recommendation block into a category grid of at most ten cells: the first nine items
 * across all rows, then a synthetic 全部 (all) cell. Tapping a real category opens
 * CategoryListActivity with its id and name. Tapping the 全部 cell opens CategoriesAllActivity with
 * every item from every row, as gathered in listAll.
 */
package com.dradaza.opera.ui.adapter.provider.rcmb;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.ui.activity.CategoriesAllActivity;
import com.dradaza.opera.ui.activity.CategoryListActivity;
import com.dradaza.opera.ui.adapter.RcmbCategoriesAdapter;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesProvider extends BaseRcmbItemProvider {

    @Override
    protected void setData(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data) {
        PowerfulRecyclerView recyclerView = helper.getView(R.id.rv_news);
        // With no rows, nothing is set, so the recycler view keeps whatever adapter it had before.
        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
            final ArrayList<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> mList = new ArrayList<>();
            final ArrayList<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> listAll = new ArrayList<>();
            for (RcmbData.ResultBean.RcmbBean.RowsBean rowsBean : data.getRows()) {
                List<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> items = rowsBean.getItems();
                // listAll takes every item, including those past the grid's limit, so the
                // all-categories screen sees the full set.
                listAll.addAll(items);
                for (RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean itemsBean : items) {
                    // With 12 items, items 1 to 9 fill cells 0 to 8. The tenth finds size 9 and is
                    // replaced by the 全部 cell rather than added. The eleventh finds size 10 and
                    // breaks. The break ends only this row's loop, so later rows still add to
                    // listAll and then break at once. With exactly nine items, no 全部 cell is
                    // added.
                    if (mList.size() == 9) {
                        RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item = new RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean();
                        item.setCategoryName("全部");
                        mList.add(item);
                    } else if (mList.size() < 9) {
                        mList.add(itemsBean);
                    }else {
                        break;
                    }
                }
            }
            RcmbCategoriesAdapter mAdapter = new RcmbCategoriesAdapter(mList);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item = mList.get(position);
                    // The synthetic cell is recognised only by its name; it carries no category
                    // id.
                    if ("全部".equals(item.getCategoryName())) {
                        CategoriesAllActivity.enter(listAll, mContext);
                    } else {
                        CategoryListActivity.enter(item.getCategoryId(), item.getCategoryName(), mContext);
                    }
                }
            });
        }
    }

    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_categories_provider;
    }
}
