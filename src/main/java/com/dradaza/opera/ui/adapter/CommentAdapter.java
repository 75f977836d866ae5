/*
 * Binds each comment to a row with a circular avatar, a nickname, a relative time and the comment
 * text. The caller chooses the row layout, which must contain the four view ids used in convert.
 */
package com.dradaza.opera.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.CommentResponse;
import com.dradaza.opera.utils.TimeUtils;

import java.util.List;

/**
 * 评论列表：头像、昵称、时间和评论内容。
 */
public class CommentAdapter extends BaseQuickAdapter<CommentResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    public CommentAdapter(Context context, int layoutResId, @Nullable List<CommentResponse.ResultBean.ContentPageBean.PageBean> data) {
        // Only the layout id and the data reach the base adapter.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse.ResultBean.ContentPageBean.PageBean item) {
        // The default head image shows until the avatar has loaded, and it stays if the avatar
        // cannot be loaded.
        Glide.with(mContext).load(item.getHeadPic())
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.default_headimage))
                .into((ImageView) helper.getView(R.id.iv_head));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUserAliase());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(item.getCreateTime()));
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getContent());
    }
}
