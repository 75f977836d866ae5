/*
 * Builds a centered agreement dialog with two text lines whose document titles can be tapped, plus
 * two buttons that report the user's choice. initPopupContent styles the texts through the two
 * setSpannableText overloads, and each overload attaches inner ClickableSpan objects over fixed
 * character ranges. Tapping a span opens AgreementActivity with that span's type as an extra. The
 * decline and accept buttons pass 0 or 1 to the listener registered through
 * setOnClickButtonListener, which must be set before either button is tapped.
 */
package com.dradaza.opera.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dradaza.opera.R;
import com.dradaza.opera.ui.activity.AgreementActivity;

public class AgreementPopupView extends CenterPopupView {
    private TextView tv_title;
    private OnClickButtonListener onClickButtonListener;


    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    public AgreementPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tv1 = findViewById(R.id.tv_1);
        TextView tv2 = findViewById(R.id.tv_2);
        // The range 31 to 37 (end exclusive) covers the six characters of the bracketed
        // privacy-policy title, so any change to the wording means recounting these offsets.
        setSpannableText(tv1, "我们非常重视您的个人信息保护，依据最新的监管要求更新了掌上黄梅《隐私政策》，特向您说明如下：", 31, 37);
        setSpannableText(tv2, "您选择【同意】即表示充分阅读理解并接受《用户协议》与《隐私政策》的全部内容。");


        // Decline reports status 0 and the accept button below reports 1; the popup is not
        // dismissed here, so closing it is up to the listener.
        findViewById(R.id.tv_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickButtonListener.onClick(0);
            }
        });
        findViewById(R.id.btn_yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickButtonListener.onClick(1);
            }
        });
    }

    private void setSpannableText(TextView tv, String str, int start, int end) {
        SpannableString s = new SpannableString(str);
        // Type 1 marks the privacy-policy span in both overloads.
        ClickableSpan clickableSpan = new ClickableSpan(1);
        s.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the span's onClick; without it the text is styled
        // but not clickable.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(s);
    }

    private void setSpannableText(TextView tv, String str) {
        SpannableString s = new SpannableString(str);
        ClickableSpan clickableSpan1 = new ClickableSpan(2);
        ClickableSpan clickableSpan2 = new ClickableSpan(1);
        // Offsets 19 to 25 cover the bracketed user-agreement title (type 2) and 26 to 32 the
        // privacy-policy title (type 1); both ranges fit only this exact sentence.
        s.setSpan(clickableSpan1, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(clickableSpan2, 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(s);
    }


    /**
     * Shares its name with the framework ClickableSpan it extends. As an inner class it uses the
     * popup's context to open the agreement screen and the popup's resources to pick the link
     * colour.
     */
    private class ClickableSpan extends android.text.style.ClickableSpan {
        private int type;

        public ClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), AgreementActivity.class);
            // The int 1 or 2 set by the span builders above is passed unchanged under the key
            // "type".
            intent.putExtra("type", type);
            getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            //设置超链接的颜色
            ds.setColor(getResources().getColor(R.color.blue));
            //设置超链接没有下划线
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_agreement;
    }

    public interface OnClickButtonListener {
        void onClick(int status);
    }
}
