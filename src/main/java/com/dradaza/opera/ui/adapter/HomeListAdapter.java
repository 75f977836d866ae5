/*
 * Draws the home feed as a list of blocks, where each block's view type decides which registered
 * provider binds it. Type codes 100 to 500 pass through unchanged, and any other code becomes
 * 1000. Registration happens through registerItemProvider while the constructor finishes its
 * setup.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.ui.adapter.provider.rcmb.CategoriesProvider;
import com.dradaza.opera.ui.adapter.provider.rcmb.DefaultRcmbListProvider;
import com.dradaza.opera.ui.adapter.provider.rcmb.EmptyProvider;
import com.dradaza.opera.ui.adapter.provider.rcmb.FamousListItemProvider;
import com.dradaza.opera.ui.adapter.provider.rcmb.HomeBannerProvider;
import com.dradaza.opera.ui.adapter.provider.rcmb.ImageTextListProvider;

import java.util.List;

/**
 * 首页推荐：each block is drawn by the provider whose view type equals the block's type.
 */
public class HomeListAdapter extends MultipleItemRvAdapter<RcmbData.ResultBean.RcmbBean, BaseViewHolder> {

    public HomeListAdapter(@Nullable List<RcmbData.ResultBean.RcmbBean> data) {
        super(data);
        // Called after super(data) so that the providers from registerItemProvider are in the
        // delegate before any row is bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(RcmbData.ResultBean.RcmbBean rcmbBean) {
        switch (rcmbBean.getType()) {
            case 100: // banner
            case 200: // categories
            case 300: // famous
            case 400: // image-text
            case 500: // default rows
                // A known code is used as the view type, so 300 is drawn by the provider
                // registered for 300.
                return rcmbBean.getType();
            default:
                // 未知类型显示空白
                return 1000;
        }
    }

    @Override
    public void registerItemProvider() {
        // Each provider type is registered once, and each one must answer for a different view
        // type.
        mProviderDelegate.registerProvider(new HomeBannerProvider());
        mProviderDelegate.registerProvider(new CategoriesProvider());
        mProviderDelegate.registerProvider(new FamousListItemProvider());
        mProviderDelegate.registerProvider(new ImageTextListProvider());
        mProviderDelegate.registerProvider(new DefaultRcmbListProvider());
        mProviderDelegate.registerProvider(new EmptyProvider());
    }
}
