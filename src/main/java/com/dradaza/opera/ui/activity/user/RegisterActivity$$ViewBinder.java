/*
 * Binds RegisterActivity's nickname and two password fields and sends clicks on btn_next to
 * onViewClicked. unbind clears those three fields; the button is not kept as a field.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
        target.etPwd2 = finder.castView(finder.findRequiredView(source, R.id.et_pwd2, "field 'etPwd2'"), R.id.et_pwd2, "field 'etPwd2'");
        ((View) finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener ignores a click that arrives before the main thread
            // re-enables clicks, so one tap starts at most one registration.
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etPwd = null;
        target.etPwd2 = null;
    }
}
