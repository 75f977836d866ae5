/*
 * Shows each search keyword string, unchanged, as the text of the tv_key view in an
 * item_search_key row.
 */
package com.dradaza.opera.ui.adapter.provider;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;

import java.util.List;

/**
 * 概述 ：搜索列表
 */
public class SearchKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchKeyAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_key, data);
    }

    /**
     * A null keyword leaves the TextView empty, since TextView shows null text as an empty string.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.getView(R.id.tv_key)).setText(item);
    }
}
