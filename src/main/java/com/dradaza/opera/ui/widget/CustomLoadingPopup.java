/*
 * Shows a centered popup holding a circular progress view, which callers reach through
 * getCircleProgressView to display loading progress.
 */
package com.dradaza.opera.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dradaza.opera.R;
import com.sunfusheng.glideimageview.progress.CircleProgressView;

public class CustomLoadingPopup extends CenterPopupView {
    private CircleProgressView circleProgressView;

    /**
     * Returns null until onCreate has looked the view up from the layout.
     */
    public CircleProgressView getCircleProgressView() {
        return circleProgressView;
    }

    public CustomLoadingPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        circleProgressView = findViewById(R.id.progressView);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_loading_popup;
    }
}
