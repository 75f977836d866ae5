/*
 * A vertical LinearLayout whose touch handling drives a four-state machine: IDLE, then PULL_DOWN
 * while the header is pulled short of its full height, RELEASE_REFRESH once it is fully out, and
 * REFRESHING after release. The header's position is its top margin: minus its height when hidden,
 * zero when fully shown, more while dragged further. onInterceptTouchEvent takes a downward drag
 * from the content only when the content is already at its top. onTouchEvent then moves the header
 * and picks the state, and each state is pushed to the view holder for its caption.
 */
package com.dradaza.uikit.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container: a header from the view holder above exactly one content child.
 * Pulling the content down past the header height and releasing starts a refresh; the
 * delegate is told, and endRefreshing() hides the header again. Without a view holder there
 * is no header and no pull; without a delegate nobody is told.
 */
public class BGARefreshLayout extends LinearLayout {
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    private int mHeaderHeight;
    /**
     * Taken as child 0 after inflation, before the header is inserted at index 0, so it keeps
     * pointing at the content.
     */
    private View mContentView;
    private BGARefreshLayoutDelegate mDelegate;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;

    /**
     * The system's minimum move before a gesture counts as a drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * True from the move that starts a pull until the finger lifts or the gesture is cancelled.
     */
    private boolean mDragging;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        mHeaderHeight = refreshViewHolder.getRefreshHeaderViewHeight();
        // Hidden above the content by a negative margin of its own height
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        lp.topMargin = -mHeaderHeight;
        addView(mHeaderView, 0, lp);
        // Shows the caption for the current state right away; when idle this is the pull-down
        // caption.
        changeRefreshStatus(mCurrentRefreshStatus);
    }

    /**
     * Follows the list: when it is scrolled to its end the delegate may start loading more.
     */
    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 only for scrolls toward the end, and canScrollVertically(1) false means
                // nothing is left below.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    beginLoadingMore();
                }
            }
        });
    }

    private void beginLoadingMore() {
        // No load-more request is passed on while a refresh is running.
        if (mCurrentRefreshStatus != RefreshStatus.REFRESHING && mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    public void beginRefreshing() {
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            return;
        }
        changeRefreshStatus(RefreshStatus.REFRESHING);
        // A top margin of zero shows the whole header.
        setHeaderTop(0);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        changeRefreshStatus(RefreshStatus.IDLE);
        setHeaderTop(-mHeaderHeight);
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    private void changeRefreshStatus(RefreshStatus status) {
        mCurrentRefreshStatus = status;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeTo(status);
        }
    }

    private void setHeaderTop(int topMargin) {
        if (mHeaderView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.topMargin = topMargin;
        mHeaderView.setLayoutParams(lp);
    }

    private boolean canContentScrollUp() {
        return mContentView.canScrollVertically(-1);
    }

    private boolean canPull() {
        // With no header there is no pull, and during a refresh new pulls are ignored until
        // endRefreshing().
        return mHeaderView != null && mCurrentRefreshStatus != RefreshStatus.REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // The touch is taken over only when the finger moved down past the slop, more down
                // than sideways, and the content can't scroll further up. From here the rest of
                // the gesture goes to onTouchEvent.
                if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) && !canContentScrollUp()) {
                    mDragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep it, a pull may follow
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // When the gesture reached here without interception, the pull still waits for the
                // slop and for content already at its top; shorter moves are consumed and change
                // nothing.
                if (!mDragging) {
                    if (dy > mTouchSlop && !canContentScrollUp()) {
                        mDragging = true;
                    } else {
                        return true;
                    }
                }
                // The header follows at half the finger's distance, at most twice its height
                int offset = (int) Math.min(Math.max(0, dy) / 2, mHeaderHeight * 2);
                // With a 100 px header, a finger 250 px down gives offset 125, top margin 25 and
                // RELEASE_REFRESH. At 150 px it gives offset 75, margin -25 and PULL_DOWN. Past
                // 400 px the offset stays at 200.
                setHeaderTop(offset - mHeaderHeight);
                changeRefreshStatus(offset >= mHeaderHeight ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Only a lift in RELEASE_REFRESH starts a refresh; a cancel or a short pull
                    // snaps the header back and returns to IDLE.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                        beginRefreshing();
                    } else {
                        endRefreshing();
                    }
                }
                return true;
        }
        return true;
    }

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        /**
         * A refresh started (pulled and released, or beginRefreshing()).
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * The list reached its end.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
