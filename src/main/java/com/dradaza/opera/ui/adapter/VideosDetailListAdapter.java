/*
 * Lists the episodes of a detail entry as "第N集" labels, numbered by each item's position in the
 * adapter data. Only the row whose item is the one given to setCurrentItem is marked selected.
 * setCurrentItem only stores the item, so the highlight changes only after the rows are bound
 * again.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.DetailInfo;

import java.util.List;

/**
 * 概述 ：列表
 */
public class VideosDetailListAdapter extends BaseQuickAdapter<DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean, BaseViewHolder> {


    /**
     * Compared by reference in convert, so an equal but distinct instance is not highlighted, and
     * null highlights no non-null row.
     */
    private DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean currentItem = null;

    public VideosDetailListAdapter(@Nullable List<DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean> data) {
        super(R.layout.item_detail_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean item) {
        // indexOf scans the whole list with equals on every bind. For example, the third item gets
        // index 2 and the label 第3集. Equal duplicates all get the number of the first one.
        int episode = mData.indexOf(item) + 1;
        TextView mTitle = helper.getView(R.id.tv_title);
        ((TextView) helper.getView(R.id.tv_title)).setText("第" + episode + "集");
        // Both branches are needed because recycled holders would otherwise keep a previous row's
        // selected state.
        if (item == currentItem) {
            mTitle.setSelected(true);
        } else {
            mTitle.setSelected(false);
        }

    }


    public DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(DetailInfo.ResultBean.CategoryContentInfoBean.VideoListBean currentItem) {
        this.currentItem = currentItem;
    }
}
