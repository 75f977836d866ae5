/*
 * Copies the three views MediaListFragment needs from its layout into its fields, failing if any
 * id is missing, and clears those same fields on unbind so the fragment stops holding the views.
 */
package com.dradaza.opera.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dradaza.opera.R;

public class MediaListFragment$$ViewBinder<T extends MediaListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    view = finder.findRequiredView(source, R.id.llt_empty, "field 'lltEmpty'");
    // No cast is needed because lltEmpty is declared as a plain View.
    target.lltEmpty = view;

  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRvNews = null;
    target.lltEmpty = null;
  }
}
