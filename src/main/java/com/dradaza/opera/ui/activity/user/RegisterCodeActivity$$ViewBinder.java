/*
 * Binds RegisterCodeActivity's get-code button, phone field and code field, and sends clicks on
 * both the get-code and next buttons to onViewClicked through debouncing listeners. unbind nulls
 * the three bound fields; the next button is only given a listener and is not stored.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class RegisterCodeActivity$$ViewBinder<T extends RegisterCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The get-code button is looked up once and used both as the tvGetCode field and as the
        // click target; the description string names both for the error message.
        View view = finder.findRequiredView(source, R.id.btn_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = finder.castView(view, R.id.btn_get_code, "field 'tvGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        ((View) finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
    }

    @Override
    public void unbind(T target) {
        // Nulling tvGetCode matters because the countdown timer writes to it; the activity cancels
        // that timer in onDestroy.
        target.tvGetCode = null;
        target.etPhone = null;
        target.etCode = null;
    }
}
