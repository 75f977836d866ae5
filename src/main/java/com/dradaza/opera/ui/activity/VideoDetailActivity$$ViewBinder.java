/*
 * Connects the views of the VideoDetailActivity layout to its fields and wires the back button's
 * click, on top of what the NewsDetailBaseActivity binder already binds. bind has to run after the
 * content view exists, because it looks each view up by id in source. unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> extends com.dradaza.opera.ui.activity.NewsDetailBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lets the parent binder fill the fields the base activity declares before the subclass
        // fields are set.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'");
        target.mVideoPlayer = finder.castView(view, R.id.video_player, "field 'mVideoPlayer'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener filters rapid repeat clicks before forwarding the tap to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'");
        target.tvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'tvPlayCount'");
        view = finder.findRequiredView(source, R.id.rv_relates, "field 'rvRelates'");
        target.rvRelates = finder.castView(view, R.id.rv_relates, "field 'rvRelates'");
        view = finder.findRequiredView(source, R.id.rv_videos, "field 'rvVideos'");
        target.rvVideos = finder.castView(view, R.id.rv_videos, "field 'rvVideos'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
        target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Drops every view reference set in bind. The click listener stays on the view itself,
        // which is not touched here.
        target.mVideoPlayer = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tv_desc = null;
        target.tvTime = null;
        target.tvPlayCount = null;
        target.rvRelates = null;
        target.rvVideos = null;
        target.tvFrom = null;
    }
}
