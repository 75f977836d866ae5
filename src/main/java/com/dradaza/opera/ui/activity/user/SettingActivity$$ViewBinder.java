/*
 * Attaches debouncing click listeners to six views of the settings layout (the logout text,
 * update, about, clear-cache and the two agreement rows), each calling
 * SettingActivity.onViewClicked. findRequiredView throws if any of these ids is missing from the
 * layout. No fields are bound, so unbind has nothing to clear.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.tv_out_login, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // All six listeners call the same method; SettingActivity tells the views apart by id.
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        ((View) finder.findRequiredView(source, R.id.llt_update, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        ((View) finder.findRequiredView(source, R.id.llt_about, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        ((View) finder.findRequiredView(source, R.id.llt_clear, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        ((View) finder.findRequiredView(source, R.id.llt_yhxy, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        ((View) finder.findRequiredView(source, R.id.llt_yscy, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
    }

    /**
     * Empty because bind stores no view references on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
