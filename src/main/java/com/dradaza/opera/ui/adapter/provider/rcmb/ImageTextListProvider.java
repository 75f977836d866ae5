/*
 * Binds a titled recommendation block into an image-and-text list. Items from all rows are
 * flattened in row order and shown by RcmbImageTextListAdapter in a recycler view. That view keeps
 * up to 20 off-screen item views and has nested scrolling turned off. A tap opens the item's
 * detail page through PageUtil.enterDetail.
 */
package com.dradaza.opera.ui.adapter.provider.rcmb;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.ui.adapter.RcmbImageTextListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.socks.library.KLog;

import java.util.ArrayList;

public class ImageTextListProvider extends BaseRcmbItemProvider{

    @Override
    protected void setData(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data){
        if (data != null) {
            // The more link shows only when the block reports more; a null title prints as null.
            helper.getView(R.id.llt_more).setVisibility(data.isHasMore() ? View.VISIBLE : View.GONE);
            ((TextView) helper.getView(R.id.tv_title)).setText(data.getTitle() + "");
        }
        // With no rows, the recycler view keeps its previous adapter and listener.
        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
            final ArrayList<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> mList = new ArrayList<>();
            for (RcmbData.ResultBean.RcmbBean.RowsBean rowsBean : data.getRows()){
                mList.addAll(rowsBean.getItems());
            }
            KLog.i(mList.size());

            PowerfulRecyclerView rvNews = (PowerfulRecyclerView) helper.getView(R.id.rv_news);
            // Up to 20 scrolled-off item views are kept ready and can return without being
            // rebound.
            rvNews.setItemViewCacheSize(20);
            // With nested scrolling off, the list does not pass its scroll on as nested scrolling
            // to an enclosing scrolling parent.
            rvNews.setNestedScrollingEnabled(false);
            RcmbImageTextListAdapter adapter = new RcmbImageTextListAdapter(mList);
            rvNews.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // mList is the same list the adapter displays, so position maps directly to
                    // the tapped item.
                    RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean item = mList.get(position);
                    PageUtil.enterDetail(item.getContentType(), item.getContentId(), mContext, item.getUserLevel());
                }
            });
        }
    }

    @Override
    public int viewType() {
        return 400;
    }

    @Override
    public int layout() {
        return R.layout.item_home_image_text;
    }
}
