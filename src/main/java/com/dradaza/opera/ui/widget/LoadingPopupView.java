/*
 * Shows a centered loading dialog with an optional title. setTitle stores the text and returns the
 * popup for chaining, and initPopupContent shows the title only when one was set.
 */
package com.dradaza.opera.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dradaza.opera.R;

public class LoadingPopupView extends CenterPopupView {
    private String title;
    private TextView tv_title;

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_title = findViewById(R.id.tv_title);
        // With a null title the view keeps the visibility the layout gives it, and the title is
        // only read here, so setTitle must be called before the content is initialised.
        if (title != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    public LoadingPopupView setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_loading_dialog;
    }
}
