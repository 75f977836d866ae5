/*
 * Connects AboutActivity's tvVersion field to the R.id.tv_version view on bind and clears it on
 * unbind; the description string is what findRequiredView reports if the layout lacks that id.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradaza.opera.R;

public class AboutActivity$$ViewBinder<T extends com.dradaza.opera.ui.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersion = null;
  }
}
