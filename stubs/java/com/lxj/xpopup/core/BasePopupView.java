// Stand-in for XPopup's BasePopupView: a popup added over android.R.id.content of its Activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The view itself is the full-window backdrop (dimmed unless hasShadowBg is false); a tap on it
 * dismisses. The content is inflated from getImplLayoutId() on the first show only.
 * Hooks: first show initPopupContent, onCreate, onShow; later shows onShow; dismiss onDismiss.
 */
public class BasePopupView extends FrameLayout {
    // set by XPopup.Builder
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput;

    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    int gravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // content sits centred or at the bottom, and taps on it do not reach the backdrop
        ((LayoutParams) child.getLayoutParams()).gravity = gravity();
        child.setClickable(true);
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShow();
        if (autoOpenSoftInput) {
            EditText et = firstEditText(this);
            if (et != null) {
                et.requestFocus();
                imm().showSoftInput(et, 0);
            }
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        imm().hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText et = firstEditText(g.getChildAt(i));
                if (et != null) {
                    return et;
                }
            }
        }
        return null;
    }
}
