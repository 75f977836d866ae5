// Stand-in for chaychan's ProviderDelegate: the item providers of an adapter, by view type.
package com.chaychan.adapter;

import android.util.SparseArray;

public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
