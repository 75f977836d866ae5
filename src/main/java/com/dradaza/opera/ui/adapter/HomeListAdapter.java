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

    public static final int TYPE_BANNER = 100;
    public static final int TYPE_CATEGORIES = 200;
    public static final int TYPE_FAMOUS = 300;
    public static final int TYPE_IMAGE_TEXT = 400;
    public static final int TYPE_DEFAULT = 500;
    public static final int TYPE_EMPTY = 1000;

    public HomeListAdapter(@Nullable List<RcmbData.ResultBean.RcmbBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(RcmbData.ResultBean.RcmbBean rcmbBean) {
        switch (rcmbBean.getType()) {
            case TYPE_BANNER:
            case TYPE_CATEGORIES:
            case TYPE_FAMOUS:
            case TYPE_IMAGE_TEXT:
            case TYPE_DEFAULT:
                return rcmbBean.getType();
            default:
                // 未知类型显示空白
                return TYPE_EMPTY;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HomeBannerProvider());
        mProviderDelegate.registerProvider(new CategoriesProvider());
        mProviderDelegate.registerProvider(new FamousListItemProvider());
        mProviderDelegate.registerProvider(new ImageTextListProvider());
        mProviderDelegate.registerProvider(new DefaultRcmbListProvider());
        mProviderDelegate.registerProvider(new EmptyProvider());
    }
}
