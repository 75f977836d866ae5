package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.SearchResponse;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

import java.util.List;

/**
 * 搜索结果：cover, title, summary and time.
 */
public class SearchResultListAdapter extends BaseQuickAdapter<SearchResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    public SearchResultListAdapter(@Nullable List<SearchResponse.ResultBean.ContentPageBean.PageBean> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResponse.ResultBean.ContentPageBean.PageBean item) {
        GlideUtils.loadWithFillet(mContext, item.getContentImages(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getCategoryTitle());
        ((TextView) helper.getView(R.id.tv_desc)).setText(item.getContentDesc());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(item.getCreateTime()));
    }
}
