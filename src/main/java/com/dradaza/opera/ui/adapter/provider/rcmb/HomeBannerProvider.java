/*
 * Shows a block's items as an auto-playing image banner. Each item from each row adds its image
 * URL to the page list and the item itself to itemsBeans in the same order, so a banner position
 * maps straight to an item. A tap opens the item's extUrl in WebViewActivity, and a block with no
 * rows hides the banner.
 */
package com.dradaza.opera.ui.adapter.provider.rcmb;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.ui.activity.WebViewActivity;
import com.dradaza.opera.ui.adapter.CustomViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerProvider extends BaseRcmbItemProvider {

    @Override
    protected void setData(BaseViewHolder helper, RcmbData.ResultBean.RcmbBean data) {
        Banner banner = helper.getView(R.id.banner);
        // Any non-empty row list makes the banner visible again, even on a holder that was earlier
        // hidden.
        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            ArrayList images = new ArrayList();
            final List<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> itemsBeans = new ArrayList<>();
            for (RcmbData.ResultBean.RcmbBean.RowsBean rowsBean : data.getRows()) {
                List<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> items = rowsBean.getItems();
                // Rows whose item list is null are skipped, and they add neither images nor items.
                if (items != null) {
                    itemsBeans.addAll(items);
                    for (RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean itemsBean : items) {
                        images.add(itemsBean.getImageUrl());
                    }
                }
            }
            // Pages advance every 3000 ms with a scale transition. CustomViewHolder builds the
            // view for each page. The first indicator drawable marks the current page and the
            // second marks the others.
            banner.setAutoPlay(true)
                    .setDelayTime(3000)
                    .setPages(images, new HolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new CustomViewHolder();
                        }
                    })
                    .setIndicatorRes(R.drawable.banner_ind_on, R.drawable.banner_ind_un)
                    .setBannerAnimation(Transformer.Scale)
                    .start();
            // The listener relies on images and itemsBeans being filled in step, so a page
            // position is also an index into itemsBeans.
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean itemsBean = itemsBeans.get(position);
                    // Items without an external URL ignore the tap.
                    if (TextUtils.isEmpty(itemsBean.getExtUrl())) return;
                    WebViewActivity.enter(mContext, itemsBean.getExtUrl());
                }
            });
        } else {
            // GONE also removes the banner's space from the layout, so an empty block takes no
            // room.
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_banner_provider;
    }

}
