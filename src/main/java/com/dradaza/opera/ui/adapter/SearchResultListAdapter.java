/*
 * Binds search results with the shared ContentListAdapter row layout.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;

import com.dradaza.opera.model.response.SearchResponse;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultListAdapter extends ContentListAdapter<SearchResponse.ResultBean.ContentPageBean.PageBean> {

    public SearchResultListAdapter(@Nullable List<SearchResponse.ResultBean.ContentPageBean.PageBean> data) {
        super(data);
    }
}
