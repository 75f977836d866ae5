// Stand-in for chaychan's BaseItemProvider: one item type (view type, layout, binding) of a MultipleItemRvAdapter.
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /** Set by the adapter before each bind. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
