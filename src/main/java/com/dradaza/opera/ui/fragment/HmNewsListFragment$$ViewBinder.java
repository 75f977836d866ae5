/*
 * Connects HmNewsListFragment to its layout. bind looks up four required views by id in source,
 * casts each one to the type of its target field and assigns it. It then puts a debounced click
 * listener on the search entry that forwards to target.onClick. unbind clears only the four view
 * fields, and the click listener stays on its view.
 */
package com.dradaza.opera.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class HmNewsListFragment$$ViewBinder<T extends com.dradaza.opera.ui.fragment.HmNewsListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife raises when a required
        // view is missing from the layout.
        view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
        target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field " +
                "'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
        target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
        view = finder.findRequiredView(source, R.id.llt_search, "method 'onClick'");
        // DebouncingOnClickListener drops a click that comes right after another, so rapid repeat
        // taps reach target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mFlContent = null;
        target.mRvNews = null;
    }
}
