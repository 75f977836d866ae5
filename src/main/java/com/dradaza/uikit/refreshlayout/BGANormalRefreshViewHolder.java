package com.dradaza.uikit.refreshlayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.R;

/**
 * A header of one line of text: the pull-down, release and refreshing texts.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private TextView mHeaderView;
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放更新";
    private String mRefreshingText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setPullDownRefreshText(String text) {
        mPullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        mReleaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        mRefreshingText = text;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new TextView(mContext);
            mHeaderView.setGravity(Gravity.CENTER);
            mHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mHeaderView.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
            mHeaderView.setText(mPullDownRefreshText);
        }
        return mHeaderView;
    }

    @Override
    public int getRefreshHeaderViewHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public void changeToIdle() {
        getRefreshHeaderView();
        mHeaderView.setText(mPullDownRefreshText);
    }

    @Override
    public void changeToPullDown() {
        getRefreshHeaderView();
        mHeaderView.setText(mPullDownRefreshText);
    }

    @Override
    public void changeToReleaseRefresh() {
        getRefreshHeaderView();
        mHeaderView.setText(mReleaseRefreshText);
    }

    @Override
    public void changeToRefreshing() {
        getRefreshHeaderView();
        mHeaderView.setText(mRefreshingText);
    }
}
