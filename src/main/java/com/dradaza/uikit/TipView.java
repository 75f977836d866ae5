/*
 * A styled TextView that starts gone. Each show() makes it visible and posts a hide two seconds
 * later through the view's own message queue.
 */
package com.dradaza.uikit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.R;

/**
 * A short message bar saying "网络不可用": show() displays it and it hides itself after two
 * seconds. Hidden at first.
 */
public class TipView extends TextView {
    private static final long SHOW_TIME = 2000;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("网络不可用");
        setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 8 dp converted to pixels for the current screen, used on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setVisibility(View.GONE);
    }

    public void show() {
        // Dropping the pending hide first means a second show() within two seconds restarts the
        // full two seconds instead of hiding early.
        removeCallbacks(mHideRunnable);
        setVisibility(View.VISIBLE);
        postDelayed(mHideRunnable, SHOW_TIME);
    }
}
