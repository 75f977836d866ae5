/*
 * Looks up each view a SearchActivity needs by id in the given source and stores it in the
 * matching field of the target. It also sends clicks on the back button and on the clear text to
 * the activity's single onClick method. bind has to run after the activity's layout is in place so
 * the ids can be found. unbind clears the view fields afterwards, so the activity stops holding
 * them. The quoted strings name the field or method, for the error raised when a required view is
 * missing.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView turns the found View into the field's declared type. Plain View fields, such as
        // layoutResult, take the view as it is.
        view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
        target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
        view = finder.findRequiredView(source, R.id.rv_hot, "field 'rvHot'");
        target.rvHot = finder.castView(view, R.id.rv_hot, "field 'rvHot'");
        view = finder.findRequiredView(source, R.id.rv_result, "field 'rvResult'");
        target.rvResult = finder.castView(view, R.id.rv_result, "field 'rvResult'");
        view = finder.findRequiredView(source, R.id.layout_result, "field 'layoutResult'");
        target.layoutResult = view;
        view = finder.findRequiredView(source, R.id.llt_search, "field 'lltSearch'");
        target.lltSearch = view;
        view = finder.findRequiredView(source, R.id.llt_empty, "field 'lltEmpty'");
        target.lltEmpty = view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        // Both click targets go to the same onClick, which tells them apart by view id.
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.rvHistory = null;
        target.rvHot = null;
        target.rvResult = null;
        target.layoutResult = null;
        target.lltSearch = null;
        target.lltEmpty = null;
        target.etSearch = null;
    }
}
