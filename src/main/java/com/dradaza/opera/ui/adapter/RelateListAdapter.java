/*
 * Binds related contents to rows with a cover rounded by 5 dp, a title and the browse count after
 * a play-count label.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.RelatesResponse;
import com.dradaza.opera.utils.GlideUtils;

import java.util.List;

/**
 * 相关推荐：cover, title and play count.
 */
public class RelateListAdapter extends BaseQuickAdapter<RelatesResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    public RelateListAdapter(@Nullable List<RelatesResponse.ResultBean.ContentPageBean.PageBean> data) {
        // The item_relate layout must contain iv_image, tv_title and tv_play_count.
        super(R.layout.item_relate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatesResponse.ResultBean.ContentPageBean.PageBean item) {
        GlideUtils.loadWithFillet(mContext, item.getContentImages(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getCategoryTitle());
        ((TextView) helper.getView(R.id.tv_play_count)).setText("播放量: " + item.getBrowseNum());
    }
}
