/*
 * Builds a centred grey 13sp TextView as the refresh header and keeps three captions.
 * BGARefreshLayout adds the view and reads its height, then calls changeTo on each state change to
 * swap the caption.
 */
package com.dradaza.uikit.refreshlayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.R;

/**
 * The header of a BGARefreshLayout: one line of text for the pull-down, release and refreshing
 * states.
 */
public class BGANormalRefreshViewHolder {
    private TextView mHeaderView;
    /**
     * The three captions stay null until their setters run; a null caption shows as empty text.
     */
    private String mPullDownRefreshText;
    private String mReleaseRefreshText;
    private String mRefreshingText;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHeaderView.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        // The colour resource is resolved against the header's own context.
        mHeaderView.setBackgroundColor(ContextCompat.getColor(mHeaderView.getContext(), colorRes));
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

    View getRefreshHeaderView() {
        return mHeaderView;
    }

    /**
     * 50dp, also the pull distance that starts a refresh.
     */
    int getRefreshHeaderViewHeight() {
        // Recomputed from the display metrics on each call; at density 2 this is 100 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mHeaderView.getResources().getDisplayMetrics());
    }

    void changeTo(BGARefreshLayout.RefreshStatus status) {
        switch (status) {
            case RELEASE_REFRESH:
                mHeaderView.setText(mReleaseRefreshText);
                break;
            case REFRESHING:
                mHeaderView.setText(mRefreshingText);
                break;
            // IDLE and PULL_DOWN both land here and show the pull-down caption.
            default:
                mHeaderView.setText(mPullDownRefreshText);
        }
    }
}
