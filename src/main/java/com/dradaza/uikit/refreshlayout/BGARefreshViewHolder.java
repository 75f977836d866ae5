package com.dradaza.uikit.refreshlayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Supplies the header view of a BGARefreshLayout and shows the refresh states in it.
 */
public abstract class BGARefreshViewHolder {
    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        getRefreshHeaderView().setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * The header view, created once; its layout height is the pull distance that triggers a
     * refresh.
     */
    public abstract View getRefreshHeaderView();

    public abstract int getRefreshHeaderViewHeight();

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();
}
