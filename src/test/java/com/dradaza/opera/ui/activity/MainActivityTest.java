/*
 * Covers MainActivity's first launch: the agreement popup, what accepting and refusing do, and
 * switching between bottom tabs. The tab fragments are found by tags such as tab_0 and tab_3.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.ui.fragment.HomeFragment;
import com.dradaza.opera.ui.fragment.MineFragment;
import com.dradaza.opera.ui.widget.AgreementPopupView;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void agreeingRemembersItAndTheTabsSwitch() {
        MainActivity activity = launch(MainActivity.class, null);
        View decor = activity.getWindow().getDecorView();
        AgreementPopupView popup = find(decor, AgreementPopupView.class);
        // No agreement is stored yet, so the popup appears.
        assertNotNull("agreement popup on first launch", popup);

        click(popup.findViewById(R.id.btn_yes));
        assertNull(find(decor, AgreementPopupView.class));

        // The home tab starts visible; tapping the mine tab shows MineFragment and hides tab_0.
        assertTrue(fragment(activity, "tab_0").isVisible());
        click(activity.findViewById(R.id.tv_tab_mine));
        assertTrue(fragment(activity, "tab_3") instanceof MineFragment);
        assertTrue(fragment(activity, "tab_3").isVisible());
        assertFalse(fragment(activity, "tab_0").isVisible());

        // A new launch remembers the agreement and opens on HomeFragment without the popup.
        MainActivity again = launch(MainActivity.class, null);
        assertNull("remembered", find(again.getWindow().getDecorView(), AgreementPopupView.class));
        assertTrue(fragment(again, "tab_0") instanceof HomeFragment);
    }

    @Test
    public void disagreeingClosesTheApp() {
        MainActivity activity = launch(MainActivity.class, null);
        AgreementPopupView popup = find(activity.getWindow().getDecorView(), AgreementPopupView.class);
        // Refusing finishes the activity.
        click(popup.findViewById(R.id.tv_no));
        assertTrue(activity.isFinishing());
    }

    /**
     * Looks up a tab fragment by its tag.
     */
    private static android.support.v4.app.Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
