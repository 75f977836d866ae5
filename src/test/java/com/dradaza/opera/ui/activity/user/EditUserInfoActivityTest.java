/*
 * Follows a signed-in user from the mine tab into profile editing. The profile the server returns
 * replaces the stored level and avatar, a name change is validated and saved, and a picked image
 * is uploaded and becomes the new avatar. Each change is confirmed by fetching the server's own
 * user info over plain HTTP, and the uploaded file is read back to check its width. The second
 * test points the API base at port 1 after the screen is up, so the upload fails; the loading
 * popup must come and go while the avatar stays the same.
 */
package com.dradaza.opera.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.ui.widget.LoadingPopupView;
import com.dradaza.opera.utils.PreUtils;
import com.xw.repo.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditUserInfoActivityTest extends AppTestCase {
    /**
     * URL of the avatar the server is seeded with, built from the API base held in a system
     * property.
     */
    private String head1;

    @Before
    public void seededAvatar() {
        // Built before each test from the property's value at that moment.
        head1 = System.getProperty("opera.api") + "/file/head1.jpg";
    }

    @Test
    public void mineShowsTheProfileAndTheNameAndAvatarAreChanged() throws Exception {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        UserManager.saveUser("13800000001");
        UserManager.saveUserId(1);
        // A stored level of 3, which the server's profile is expected to replace with 1.
        UserManager.saveUserLevel(3);
        // Set so the mine tab shows its red dot.
        PreUtils.putBoolean("has_new_message", true);
        ActivityController<MainActivity> home = control(MainActivity.class, null);
        MainActivity main = home.get();
        click(main.findViewById(R.id.tv_tab_mine));
        final View mine = main.getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        // Waits for the server's profile to reach the tab.
        waitFor("profile", () -> "戏迷小王".equals(text(mine, R.id.tv_name)));
        assertEquals(1, UserManager.getUserLevel());
        assertEquals(head1, UserManager.getUserImage());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.v_red).getVisibility());

        click(mine.findViewById(R.id.iv_user_head));
        EditUserInfoActivity edit = follow(main, EditUserInfoActivity.class);
        assertEquals("13800000001", text(edit.getWindow().getDecorView(), R.id.tv_phone));
        click(edit.findViewById(R.id.llt_name));
        final ChangeNameActivity change = follow(edit, ChangeNameActivity.class);
        XEditText et = change.findViewById(R.id.et_name);
        assertEquals("戏迷小王", et.getTextEx());
        // An empty name is refused with a toast, and the screen stays open.
        et.setText("");
        click(change.findViewById(R.id.btn_edit));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        et.setText("青衣小王");
        click(change.findViewById(R.id.btn_edit));
        // Saving finishes the screen and updates both the stored name and the server's record.
        waitFor("name saved", change::isFinishing);
        assertEquals("青衣小王", UserManager.getUserName());
        assertTrue(userInfo("13800000001").contains("\"userAliase\":\"青衣小王\""));

        click(edit.findViewById(R.id.llt_select_img));
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The picker is wrapped in a chooser, and its inner intent asks for content.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/external/images/7");
        // The shadow resolver serves a generated 90 by 60 PNG for the picked URI, and the result
        // is handed back as if the user had chosen it.
        shadowOf(edit.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(90, 60)));
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor("avatar saved", () -> !head1.equals(UserManager.getUserImage()));
        String url = UserManager.getUserImage();
        // The new avatar URL is a jpg under file/ on the local server.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/file/\\w+\\.jpg"));
        assertTrue(userInfo("13800000001").contains("\"headPic\":\"" + url + "\""));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        try (InputStream in = new URL(url).openStream()) {
            // The stored image is 600 pixels wide, although the uploaded one was 90.
            assertEquals(600, ImageIO.read(in).getWidth());
        }
        // Pausing and resuming the home screen shows the new name on the mine tab.
        home.pause().resume();
        assertEquals("青衣小王", text(mine, R.id.tv_name));
    }

    @Test
    public void aFailedUploadHidesTheLoadingAndKeepsTheAvatar() throws Exception {
        UserManager.saveUser("13800000001");
        UserManager.saveUserId(1);
        UserManager.saveImage(head1);
        EditUserInfoActivity edit = launch(EditUserInfoActivity.class, null);
        // The property changes only after launch, so the screen opens normally and the upload that
        // follows is expected to fail against port 1.
        System.setProperty("opera.api", "http://127.0.0.1:1");
        click(edit.findViewById(R.id.llt_select_img));
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/8");
        shadowOf(edit.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(40, 40)));
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        final View decor = edit.getWindow().getDecorView();
        // The popup is shown while the upload runs and must be removed after the failure.
        assertNotNull("loading while uploading", find(decor, LoadingPopupView.class));
        waitFor("loading hidden", () -> find(decor, LoadingPopupView.class) == null);
        assertEquals(head1, UserManager.getUserImage());
    }

    /**
     * Reads the text of a TextView under any root, whether an activity's decor view or a
     * fragment's view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Encodes a blank RGB image of the given size as PNG bytes.
     */
    static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The server's own answer to user/getUserInfo, as JSON text. */
    static String userInfo(String phone) throws Exception {
        // The \A delimiter matches only at the start of input, so next returns the whole body as
        // one token.
        try (InputStream in = new URL(System.getProperty("opera.api") + "/user/getUserInfo?userPhone=" + phone).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
