// Stand-in for chaychan's MultipleItemRvAdapter: a BaseQuickAdapter whose rows are drawn by item providers.
package com.chaychan.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Subclass constructors call super(data), then finishInitialize(), which runs registerItemProvider().
 * Each row's provider is the one registered for getViewType(item).
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.layout(), parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(holder.getItemViewType());
        if (provider == null) {
            super.onBindViewHolder(holder, position); // footer or empty view
            return;
        }
        provider.mContext = holder.itemView.getContext();
        provider.convert(holder, mData.get(position), position);
    }

    /**
     * Empty in this stub, which binds rows in onBindViewHolder instead. The library's adapter does
     * its binding here: it hands the row to its provider's convert and also wires the provider's
     * click and long-click handlers.
     */
    @Override
    protected void convert(V helper, T item) {
    }
}
