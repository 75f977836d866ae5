/*
 * Binds live rooms to rows with a cover rounded by 5 dp, the room title and the host's name
 * prefixed with a label.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.LiveListResponse;
import com.dradaza.opera.utils.GlideUtils;

import java.util.List;

/**
 * 直播大厅：room cover, title and the host's name.
 */
public class LiveListAdapter extends BaseQuickAdapter<LiveListResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    public LiveListAdapter(@Nullable List<LiveListResponse.ResultBean.ContentPageBean.PageBean> data) {
        // The item_live layout must contain iv_image, tv_title and tv_name.
        super(R.layout.item_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListResponse.ResultBean.ContentPageBean.PageBean item) {
        // The radius is in dp; GlideUtils turns it into pixels.
        GlideUtils.loadWithFillet(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_name)).setText("主播：" + item.getUserAliase());
    }
}
