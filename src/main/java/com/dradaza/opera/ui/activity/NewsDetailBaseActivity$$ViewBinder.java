/*
 * Connects views from the layout to the fields of a NewsDetailBaseActivity, or of a subclass, and
 * later detaches them. bind looks up each view in the source by its resource id. It casts the view
 * when the field needs a TextView, ImageView or PowerfulRecyclerView. unbind sets the same nine
 * fields to null, so the activity stops holding the views.
 */
package com.dradaza.opera.ui.activity;

import butterknife.ButterKnife;

import com.dradaza.opera.R;

public class NewsDetailBaseActivity$$ViewBinder<T extends NewsDetailBaseActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent, so every
     * subclass layout must contain all nine ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFlContent = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mRvComment = finder.castView(finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'"), R.id.rv_comment, "field 'mRvComment'");
        target.lltComment = finder.findRequiredView(source, R.id.llt_comment, "field 'lltComment'");
        target.ivCommentF = finder.findRequiredView(source, R.id.iv_comment_f, "field 'ivCommentF'");
        target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
        target.ivShare = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.tvLikeNum = finder.castView(finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'"), R.id.tv_like_num, "field 'tvLikeNum'");
        target.ivLike = finder.castView(finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'"), R.id.iv_like, "field 'ivLike'");
        target.ivCollect = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'");
    }

    /**
     * unbind must clear exactly the fields that bind sets; a field added to one method must also
     * be added to the other.
     */
    @Override
    public void unbind(T target) {
        target.mFlContent = null;
        target.mRvComment = null;
        target.lltComment = null;
        target.ivCommentF = null;
        target.tvScore = null;
        target.ivShare = null;
        target.tvLikeNum = null;
        target.ivLike = null;
        target.ivCollect = null;

    }
}
