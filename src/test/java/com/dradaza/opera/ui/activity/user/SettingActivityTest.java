/*
 * Takes a logged-in user with an uploaded avatar through the settings screen. The API address is
 * broken until the home tab shows its retry state, so the avatar is the only image Glide writes to
 * disk; the address is then restored and the mine tab and settings are opened. Cache clearing, the
 * update toast, the about screen and both agreement screens are checked in turn. Logout comes last
 * because confirming it finishes the settings activity.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.UploadImgResponse;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.AboutActivity;
import com.dradaza.opera.ui.activity.AgreementActivity;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.utils.PreUtils;
import com.dradaza.opera.utils.UploadImgUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends AppTestCase {

    @Test
    public void settingsClearCacheAboutAgreementsAndLogout() throws Exception {
        // a fresh Glide on this test's app, with its disk cache in this app's cache folder
        Glide.tearDown();
        // Saved before launch, together with the user below, so the app starts logged in.
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        UserManager.saveUser("13800000002");
        UserManager.saveUserId(2);
        UserManager.saveImage(uploadedImage());
        // System.setProperty rejects a null value, so restoring this needs opera.api to be set
        // before the test runs.
        String api = System.getProperty("opera.api");
        System.setProperty("opera.api", "http://127.0.0.1:1"); // the home fails: the avatar is the one image loaded
        MainActivity main = launch(MainActivity.class, null);
        // Once the retry shows, the home request has failed, so restoring the address cannot add
        // home images to the disk cache.
        waitFor("the home's retry", () -> isRetry(state(tab(main, 0))));
        System.setProperty("opera.api", api);
        click(main.findViewById(R.id.tv_tab_mine));
        File disk = Glide.getPhotoCacheDir(main);
        waitFor("the avatar in the disk cache", () -> entries(disk) == 1);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        click(mine.findViewById(R.id.llt_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        View decor = setting.getWindow().getDecorView();

        click(setting.findViewById(R.id.llt_clear));
        click(withText(decor, "确定"));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // The toast is checked at once but the files are awaited, since they may still be there
        // when the toast shows.
        waitFor("the disk cache emptied", () -> entries(disk) == 0);
        click(setting.findViewById(R.id.llt_update));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        click(setting.findViewById(R.id.llt_about));
        AboutActivity about = follow(setting, AboutActivity.class);
        assertEquals("当前版本：1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Each agreement row opens a new AgreementActivity; its text and title tell which
        // agreement it was given.
        click(setting.findViewById(R.id.llt_yhxy));
        AgreementActivity yhxy = follow(setting, AgreementActivity.class);
        assertEquals(setting.getString(R.string.yhxy), agreement(yhxy));
        assertEquals("《用户协议》", ((TextView) yhxy.findViewById(R.id.tv_title)).getText().toString());
        click(setting.findViewById(R.id.llt_yscy));
        AgreementActivity yscl = follow(setting, AgreementActivity.class);
        assertEquals(setting.getString(R.string.yscl), agreement(yscl));
        assertEquals("《隐私政策》", ((TextView) yscl.findViewById(R.id.tv_title)).getText().toString());

        click(setting.findViewById(R.id.tv_out_login));
        click(withText(decor, "取消"));
        assertTrue("cancel keeps the login", UserManager.checkIsLogin());
        assertFalse(setting.isFinishing());
        click(setting.findViewById(R.id.tv_out_login));
        click(withText(decor, "确定"));
        assertFalse(UserManager.checkIsLogin());
        assertTrue(setting.isFinishing());
        assertEquals(0, UserManager.getUserLevel());
    }

    /** Files the disk cache holds, its journal aside. */
    private static int entries(File dir) {
        // listFiles gives null for a missing folder, which counts as 0; names starting with
        // journal are the cache's journal files, not images.
        File[] files = dir.listFiles((d, name) -> !name.startsWith("journal"));
        return files == null ? 0 : files.length;
    }

    /** The URL of a JPEG uploaded to the server, as the avatar upload does. */
    private static String uploadedImage() throws Exception {
        File jpg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.jpg");
        // A fresh TYPE_INT_RGB image is all black, which still makes a valid 40 by 40 JPEG.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        AtomicReference<UploadImgResponse> answer = new AtomicReference<>();
        // An AtomicReference carries the answer across threads. A failed upload answers null,
        // which leaves the reference empty and the wait below unmet.
        UploadImgUtil.upImage(jpg.getPath(), answer::set);
        waitFor("upload", () -> answer.get() != null);
        return answer.get().getResult().getUrl();
    }

    private static String agreement(AgreementActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv)).getText().toString();
    }

    /** The last view in the tree showing exactly that text. */
    static View withText(View root, String text) {
        // Searches depth first, and each later match overwrites the earlier one, so a child or a
        // later sibling wins over its parent; the result is null when nothing matches.
        View found = null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found = root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = withText(group.getChildAt(i), text);
                if (v != null) {
                    found = v;
                }
            }
        }
        return found;
    }
}
