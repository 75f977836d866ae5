// Stand-in for XPopup's XPopup.Builder: configures and builds popups (custom, confirm, loading).
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Only bottom popups are given Bottom, and they sit there anyway. */
        public Builder popupPosition(PopupPosition popupPosition) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.hasShadowBg = hasShadowBg;
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return asCustom(new ConfirmPopupView(context, title, content, listener));
        }

        public BasePopupView asLoading() {
            return asCustom(new LoadingPopupView(context));
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Title, text, 取消 and 确定; 确定 calls onConfirm then dismisses. */
    private static class ConfirmPopupView extends CenterPopupView {
        private final CharSequence title;
        private final CharSequence content;
        private final OnConfirmListener listener;

        ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
            super(context);
            this.title = title;
            this.content = content;
            this.listener = listener;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            Context c = getContext();
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setPadding(dp(c, 20), dp(c, 20), dp(c, 20), dp(c, 10));
            TextView tvTitle = text(title, 17, Color.BLACK);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(tvTitle);
            TextView tvContent = text(content, 15, 0xFF666666);
            tvContent.setPadding(0, dp(c, 12), 0, dp(c, 12));
            box.addView(tvContent);
            LinearLayout buttons = new LinearLayout(c);
            buttons.setGravity(Gravity.END);
            TextView cancel = text("取消", 15, 0xFF666666);
            TextView confirm = text("确定", 15, 0xFF1E88E5);
            cancel.setPadding(dp(c, 16), dp(c, 10), dp(c, 16), dp(c, 10));
            confirm.setPadding(dp(c, 16), dp(c, 10), 0, dp(c, 10));
            buttons.addView(cancel);
            buttons.addView(confirm);
            box.addView(buttons);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dismiss();
                }
            });
            addView(box, new LayoutParams(dp(c, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private TextView text(CharSequence s, int sp, int color) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            return tv;
        }
    }

    /** An indeterminate spinner with no text. */
    private static class LoadingPopupView extends CenterPopupView {

        LoadingPopupView(Context context) {
            super(context);
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            ProgressBar bar = new ProgressBar(getContext());
            int p = dp(getContext(), 16);
            bar.setPadding(p, p, p, p);
            bar.setBackgroundColor(0x99000000);
            addView(bar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
