/*
 * Binds news items with the shared ContentListAdapter row layout.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;

import com.dradaza.opera.model.response.SelectVideoResponse;

import java.util.List;

/**
 * 资讯列表
 */
public class HmNewsListAdapter extends ContentListAdapter<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> {

    public HmNewsListAdapter(@Nullable List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> data) {
        super(data);
    }
}
