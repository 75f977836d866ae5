// Stand-in for XPopup's CenterPopupView: a popup centred in the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
