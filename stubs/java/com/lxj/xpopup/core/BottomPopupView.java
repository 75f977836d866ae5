// Stand-in for XPopup's BottomPopupView: a popup at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int gravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
