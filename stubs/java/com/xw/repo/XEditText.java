// Stand-in for XEditText: an AppCompatEditText with a clear icon at the right end and space-free text access.
package com.xw.repo;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The clear icon shows while the field has focus and text; a tap on it empties the field and
 * calls OnClearListener.onClear.
 */
public class XEditText extends AppCompatEditText {
    private final Drawable clearDrawable;
    private OnClearListener onClearListener;

    public interface OnClearListener {
        void onClear();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The clear icon is always the platform's close icon here, unlike XEditText, which lets
        // the layout choose it through its x_clearDrawable attribute.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    /** The text without spaces; never null. */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    public void setTextEx(String text) {
        setText(text);
        setSelection(length());
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = hasFocus() && isEnabled() && length() > 0;
        setCompoundDrawablesRelative(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawablesRelative()[2] == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                setText("");
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
