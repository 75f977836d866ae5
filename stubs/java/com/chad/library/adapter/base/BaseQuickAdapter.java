// Stand-in for BRVAH's BaseQuickAdapter: a RecyclerView.Adapter binding items through convert, with
// item clicks, a load-more footer and an empty view.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected List<T> mData;
    private int mLayoutResId;

    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;   // onLoadMoreRequested called, loadMoreComplete not yet
    private boolean mLoadEnd;   // loadMoreEnd called
    private View mEmptyView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
    }

    /** false removes the footer, true brings it back (asking again from the start). */
    public void setEnableLoadMore(boolean enable) {
        boolean had = hasFooter();
        mLoadMoreEnable = enable;
        if (enable && !had) {
            mLoadEnd = false;
        }
        if (had != hasFooter()) {
            notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        mLoading = false;
        if (hasFooter()) {
            notifyDataSetChanged();
        }
    }

    /** No more data: the footer goes away (callers pass gone = true only). */
    public void loadMoreEnd(boolean gone) {
        // gone is ignored here, so the footer always goes away, whereas the library's adapter
        // keeps an end-of-list footer when gone is false.
        mLoading = false;
        mLoadEnd = true;
        notifyDataSetChanged();
    }

    public void setEmptyView(@LayoutRes int layoutResId) {
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** Headers are never added here; accepted for the callers. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    }

    private boolean showEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    private boolean hasFooter() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() && !mLoadEnd;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1;
        }
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        if (position == mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == LOADING_VIEW) {
            // A plain TextView that always shows the loading text; the library's footer is a
            // load-more view with loading, failed and end states, and a failed one retries when
            // tapped.
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(0xFF999999);
            footer.setTextSize(13);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * mContext.getResources().getDisplayMetrics().density)));
            return createBaseViewHolder(footer);
        }
        if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return createBaseViewHolder(box);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                bindFooter((TextView) holder.itemView);
                break;
            case EMPTY_VIEW:
                FrameLayout box = (FrameLayout) holder.itemView;
                if (mEmptyView.getParent() != box) {
                    if (mEmptyView.getParent() != null) {
                        ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                    }
                    box.removeAllViews();
                    box.addView(mEmptyView);
                }
                break;
            default:
                convert(holder, mData.get(position));
        }
    }

    /** Showing the footer asks for more once; again only after loadMoreComplete. */
    private void bindFooter(TextView footer) {
        footer.setText("正在加载...");
        if (!mLoading) {
            mLoading = true;
            footer.post(new Runnable() {
                @Override
                public void run() {
                    if (!hasFooter()) {
                        mLoading = false;
                    } else if (mLoading) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }
}
