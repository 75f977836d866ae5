/*
 * Binds NotifyMsgActivity's list screen views and sends clicks on the sub-title, delete and
 * select-all views to its single onClick method, each through a DebouncingOnClickListener.
 * findRequiredView throws if the inflated layout lacks an id, so bind must run on the activity's
 * own layout. unbind nulls the four view fields so the activity drops its view references; the
 * click listeners stay on the views.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class NotifyMsgActivity$$ViewBinder<T extends NotifyMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFlContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.rvMedias = finder.castView(finder.findRequiredView(source, R.id.rv_medias, "field 'rvMedias'"), R.id.rv_medias, "field 'rvMedias'");
        // One lookup serves both the tvSubTitle field and its click listener, which is why the
        // description string names both for the error message.
        View view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle' and method 'onClick'");
        target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }


        });
        // lltDelete is declared as a plain View, so it is assigned without castView.
        target.lltDelete = finder.findRequiredView(source, R.id.llt_delete, "field 'lltDelete'");
        ((View) finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }


        });
        ((View) finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }


        });
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled in unbind, so any use of them after unbind gives a
        // NullPointerException.
        target.mFlContent = null;
        target.rvMedias = null;
        target.tvSubTitle = null;
        target.lltDelete = null;
    }
}
