/*
 * Checks PageUtil.enterDetail, which takes a content type, a content id, the starting activity and
 * the level the content needs. Types 1 to 4 open their detail screens with the id as contentId,
 * and type 5 opens nothing. Content above the user's level is refused with a toast.
 */
package com.dradaza.opera.utils;

import android.app.Activity;
import android.content.Intent;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.ImageTextDetailActivity;
import com.dradaza.opera.ui.activity.MusicDetailActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PageUtilTest extends AppTestCase {

    @Test
    public void routesByTypeWithTheContentIdAndRefusesContentAboveTheUserLevel() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Types 1 and 2 both lead to the image-text screen.
        Class<?>[] screens = {ImageTextDetailActivity.class, ImageTextDetailActivity.class,
                VideoDetailActivity.class, MusicDetailActivity.class};
        for (int type = 1; type <= 4; type++) {
            // A requirement of 0 lets every type through, logged in or not.
            PageUtil.enterDetail(type, 100 + type, from, 0);
            Intent next = shadowOf(from).getNextStartedActivity();
            assertEquals(screens[type - 1].getName(), next.getComponent().getClassName());
            assertEquals(100 + type, next.getIntExtra("contentId", 0));
        }
        PageUtil.enterDetail(5, 105, from, 0);
        assertNull("unknown type", shadowOf(from).getNextStartedActivity());

        PageUtil.enterDetail(3, 103, from, 1);
        assertNull("logged out is level 0", shadowOf(from).getNextStartedActivity());
        assertEquals("等级不足，无法查看", ShadowToast.getTextOfLatestToast());

        UserManager.saveUser("13800000003");
        UserManager.saveUserLevel(3);
        PageUtil.enterDetail(3, 103, from, 4);
        // Level 3 refuses content that needs 4 but opens content that needs exactly 3.
        assertNull(shadowOf(from).getNextStartedActivity());
        PageUtil.enterDetail(3, 103, from, 3);
        assertEquals(103, shadowOf(from).getNextStartedActivity().getIntExtra("contentId", 0));
    }
}
