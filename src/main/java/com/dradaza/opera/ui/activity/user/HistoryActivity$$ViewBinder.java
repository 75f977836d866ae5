/*
 * Binds HistoryActivity's content frame, record list, subtitle text and delete bar, and sends
 * debounced clicks from the subtitle, delete and select-all views to its onClick. The subtitle is
 * both a field and a click source, so one lookup serves both the cast and the listener. unbind
 * clears the four fields only.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.rv_medias, "field 'rvMedias'");
    target.rvMedias = finder.castView(view, R.id.rv_medias, "field 'rvMedias'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle' and method 'onClick'");
    target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_delete, "field 'lltDelete'");
    // lltDelete is declared as a plain View, so it is stored without a cast.
    target.lltDelete = view;
    // tv_delete and tv_select_all have no fields and are looked up only to attach listeners.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mFlContent = null;
    target.rvMedias = null;
    target.tvSubTitle = null;
    target.lltDelete = null;
  }
}
