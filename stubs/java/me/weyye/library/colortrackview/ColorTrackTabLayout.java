// Stand-in for ColorTrackTabLayout: a design TabLayout whose tabs take a set left/right padding.
package me.weyye.library.colortrackview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ColorTrackTabLayout extends TabLayout {
    private int paddingLeft = -1;
    private int paddingRight = -1;

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies to the tabs added from now on, e.g. by setupWithViewPager. */
    public void setTabPaddingLeftAndRight(int left, int right) {
        paddingLeft = left;
        paddingRight = right;
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (paddingLeft >= 0) {
            // the tab views are the children of the tab strip, the only child of this layout
            View tabView = ((ViewGroup) getChildAt(0)).getChildAt(position);
            ViewCompat.setPaddingRelative(tabView, paddingLeft, tabView.getPaddingTop(), paddingRight, tabView.getPaddingBottom());
        }
    }
}
