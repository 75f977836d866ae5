/*
 * Shows a centered rating dialog that keeps the latest ScaleRatingBar value in num. It hands that
 * value to the OnSubmitClick callback when the submit text is tapped, and submitting does not
 * dismiss the dialog.
 */
package com.dradaza.opera.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.dradaza.opera.R;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class CustomScorePopup extends CenterPopupView {
    private ScaleRatingBar simpleRatingBar;
    public OnSubmitClick onSubmitClick;
    /**
     * Default sent when the user submits without touching the bar, so an untouched dialog reports
     * 5.
     */
    float num = 5;

    public CustomScorePopup(@NonNull Context context, OnSubmitClick onSubmitClick) {
        super(context);
        this.onSubmitClick = onSubmitClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        simpleRatingBar = findViewById(R.id.simpleRatingBar);
        findViewById(R.id.tv_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is public and can be replaced or cleared after construction;
                // while it is null, tapping submit does nothing.
                if (onSubmitClick != null) {
                    onSubmitClick.onSubmit(num);
                }
            }
        });

        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Overwritten on every change, so submit always sends the most recent rating
                // rather than any earlier one.
                num = rating;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_score_popup;
    }

    public interface OnSubmitClick {
        void onSubmit(float num);
    }
}
