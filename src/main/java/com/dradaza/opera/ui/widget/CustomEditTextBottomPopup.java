/*
 * Shows a bottom sheet with a comment field and hands the typed text to the OnCommentClick
 * callback given at construction. The finish button is wired in onShow, so it is rebound each time
 * the sheet shows. A tap reads the text, clears the field, calls the callback and dismisses, while
 * getComment reads the field without clearing it.
 */
package com.dradaza.opera.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.dradaza.opera.R;

public class CustomEditTextBottomPopup extends BottomPopupView {
    OnCommentClick onCommentClick;

    public CustomEditTextBottomPopup( @NonNull Context context, OnCommentClick onCommentClick) {
        super(context);
        this.onCommentClick = onCommentClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        super.onShow();
        findViewById(R.id.btn_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText comment = findViewById(R.id.et_comment);
                String val = comment.getText().toString();
                // The field is cleared before the callback so the next showing starts empty; an
                // empty field still sends "" to the callback.
                comment.setText("");
                onCommentClick.onClick(val);
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public String getComment(){
        EditText comment = findViewById(R.id.et_comment);
        return comment.getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }
    public interface OnCommentClick {
        void onClick(String value);
    }
}
