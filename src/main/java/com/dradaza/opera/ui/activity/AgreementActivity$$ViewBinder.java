/*
 * Assigns AgreementActivity's tv field from the required R.id.tv view on bind and sets it back to
 * null on unbind.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dradaza.opera.R;

public class AgreementActivity$$ViewBinder<T extends com.dradaza.opera.ui.activity.AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
