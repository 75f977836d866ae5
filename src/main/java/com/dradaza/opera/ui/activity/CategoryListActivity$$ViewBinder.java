/*
 * Fills CategoryListActivity's four bound fields from the layout. lltContent and iv_more stay
 * plain View objects with no cast, while the tab layout and the pager are cast to their declared
 * types. Every lookup is required, so a missing id fails the bind. unbind nulls all four fields.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dradaza.opera.R;

public class CategoryListActivity$$ViewBinder<T extends com.dradaza.opera.ui.activity.CategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llt_content, "field 'lltContent'");
    target.lltContent = view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = view;
    view = finder.findRequiredView(source, R.id.tab_channel, "field 'mTabChannel'");
    target.mTabChannel = finder.castView(view, R.id.tab_channel, "field 'mTabChannel'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
  }

  @Override
  public void unbind(T target) {
    target.lltContent = null;
    target.iv_more = null;
    target.mTabChannel = null;
    target.mVpContent = null;
  }
}
