// Stand-in for GlideImageView's CircleProgressView: a ProgressBar (drawn as the platform's; nothing sets its progress yet).
package com.sunfusheng.glideimageview.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressView extends ProgressBar {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
