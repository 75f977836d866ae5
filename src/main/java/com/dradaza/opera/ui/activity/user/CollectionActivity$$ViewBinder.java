/*
 * Binds the favorites screen. The content frame, the media list and the header subtitle are looked
 * up as required views into the activity's fields. The subtitle, delete and select-all views all
 * send taps to the single onClick handler, which tells them apart by view id. unbind clears the
 * three stored fields.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mFlContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
    target.rvMedias = finder.castView(finder.findRequiredView(source, R.id.rv_medias, "field 'rvMedias'"), R.id.rv_medias, "field 'rvMedias'");
    // The subtitle is both a field and a click source, because the activity rewrites its text when
    // switching between editing and normal mode.
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle' and method 'onClick'");
    target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete and select-all views get listeners only, with no fields, so unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFlContent = null;
    target.rvMedias = null;
    target.tvSubTitle = null;
  }
}
