// Stand-in for nukc's StateView: a loading / retry / empty overlay injected over a container's content.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A FrameLayout laid over the container's content, hidden (content visible) at first. Each show*
 * inflates its layout once and shows it; showContent hides the overlay.
 */
public class StateView extends FrameLayout {
    private int mLoadingResource;
    private int mRetryResource;
    private int mEmptyResource;
    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;
    private OnRetryClickListener mRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        setClickable(true); // the content below gets no taps while a state shows
    }

    /**
     * A FrameLayout (not a ScrollView) holds the overlay as its last child; any
     * other view is first wrapped, in its parent, in a FrameLayout that then holds both. A
     * LinearLayout with no parent yet gets that FrameLayout as its only child.
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        boolean holds = view instanceof FrameLayout && !(view instanceof ScrollView);
        if (!holds && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout wrapper = new FrameLayout(view.getContext());
            wrapper.addView(view, match);
            wrapper.addView(stateView, match);
            parent.addView(wrapper, index, lp);
        } else if (view instanceof LinearLayout) {
            // no parent yet: its children move into a like LinearLayout, laid in a FrameLayout
            // with the overlay, so the overlay covers them instead of following them
            LinearLayout root = (LinearLayout) view;
            LinearLayout inner = new LinearLayout(view.getContext());
            inner.setOrientation(root.getOrientation());
            inner.setGravity(root.getGravity());
            while (root.getChildCount() > 0) {
                View child = root.getChildAt(0);
                root.removeViewAt(0);
                inner.addView(child);
            }
            FrameLayout wrapper = new FrameLayout(view.getContext());
            wrapper.addView(inner, match);
            wrapper.addView(stateView, match);
            root.addView(wrapper, match);
        } else {
            ((ViewGroup) view).addView(stateView, match);
        }
        return stateView;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        mLoadingResource = loadingResource;
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        mRetryResource = retryResource;
    }

    public void setEmptyResource(@LayoutRes int emptyResource) {
        mEmptyResource = emptyResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = inflate(mLoadingResource);
        }
        show(mLoadingView);
    }

    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = inflate(mRetryResource);
            mRetryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) {
                        mRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        show(mRetryView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = inflate(mEmptyResource);
        }
        show(mEmptyView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View inflate(int layoutResource) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
        addView(view);
        return view;
    }

    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        bringToFront();
    }
}
