/*
 * Binds the R.id.rv_news view into CategoriesAllActivity's powerfulRecyclerView field, cast to its
 * declared type, and nulls that field on unbind so the view is no longer referenced.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dradaza.opera.R;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class CategoriesAllActivity$$ViewBinder<T extends com.dradaza.opera.ui.activity.CategoriesAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_news, "field 'powerfulRecyclerView'");
    target.powerfulRecyclerView = finder.castView(view, R.id.rv_news, "field 'powerfulRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.powerfulRecyclerView = null;
  }
}
