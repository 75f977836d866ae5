/*
 * Drives the profile-edit presenter against the stub server and checks each outcome in two places:
 * the values UserManager stores locally and the raw JSON the server returns for the same user. A
 * Recorder stands in for the view. The edit helper clears the Recorder, calls the presenter and
 * polls until either callback fires, so each assertion reads the answer to the latest request
 * only. The password case then logs in through LoginActivity to show that the change reached the
 * server.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lUserInfoView;
import com.dradaza.opera.ui.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditUserInfoPresenterTest extends AppTestCase {
    private String head1;

    @Before
    public void seededAvatar() {
        // Built in @Before rather than at declaration so it reads the server address in effect
        // when each test starts; the second test later points the same property at a dead port.
        head1 = System.getProperty("opera.api") + "/file/head1.jpg";
    }

    private final Recorder view = new Recorder();
    private final EditUserInfoPresenter presenter = new EditUserInfoPresenter(view);

    @Test
    public void anEditChangesOnlyTheFieldsGivenOnServerAndLocally() throws Exception {
        UserManager.saveUserId(1);
        UserManager.saveName("戏迷小王");
        UserManager.saveImage(head1);
        // A null argument leaves that field alone: only the nickname changes, and the stored image
        // must still equal head1.
        edit("花旦", null);
        assertEquals(10000, view.success.getCode());
        assertEquals("花旦", UserManager.getUserName());
        assertEquals(head1, UserManager.getUserImage());
        // Checks three adjacent fields in the server's JSON: the nickname changed while the login
        // name and picture stayed as they were.
        assertTrue(userInfo().contains("\"userAliase\":\"花旦\",\"userName\":\"xiaowang\",\"headPic\":\"" + head1 + "\""));

        // Now only the picture changes, and the nickname from the first edit must survive both
        // locally and on the server.
        edit(null, "http://h/new.png");
        assertEquals("花旦", UserManager.getUserName());
        assertEquals("http://h/new.png", UserManager.getUserImage());
        assertTrue(userInfo().contains("\"userAliase\":\"花旦\",\"userName\":\"xiaowang\",\"headPic\":\"http://h/new.png\""));
    }

    @Test
    public void refusedOrFailedEditsReportAnErrorAndKeepTheStoredProfile() {
        UserManager.saveName("戏迷小王");
        UserManager.saveImage(head1);
        UserManager.saveUserId(99);
        // Id 99 is refused by the server, so onError fires and the local name and image set above
        // must not change.
        edit("无名", "http://h/x.png");
        assertTrue("unknown user is refused", view.error);

        UserManager.saveUserId(1);
        // Nothing listens on port 1, so the request itself fails; the checks below confirm that
        // neither failure touched the stored profile.
        System.setProperty("opera.api", "http://127.0.0.1:1");
        edit("断网", "http://h/y.png");
        assertTrue("no server", view.error);
        assertEquals("戏迷小王", UserManager.getUserName());
        assertEquals(head1, UserManager.getUserImage());
    }

    @Test
    public void aPasswordEditTakesEffect() {
        UserManager.saveUserId(1);
        // Only the password is sent; the edit helper cannot be used here because it always passes
        // null for the password.
        presenter.editUserInfo(null, "654321", null);
        waitFor("edit answered", () -> view.success != null || view.error);
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "654321");
        // A successful login with the new password shows that the server stored it.
        assertEquals("登录成功", submit(login, R.id.btn_login));
    }

    private void edit(String name, String icon) {
        // Reset first; otherwise the waitFor below would return at once on the previous edit's
        // answer.
        view.success = null;
        view.error = false;
        presenter.editUserInfo(name, null, icon);
        waitFor("edit answered", () -> view.success != null || view.error);
    }

    private static String userInfo() throws Exception {
        try (InputStream in = new URL(System.getProperty("opera.api") + "/user/getUserInfo?userPhone=13800000001").openStream()) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static class Recorder implements lUserInfoView {
        BaseResponse success;
        boolean error;

        @Override
        public void onEditUserInfoSuccess(BaseResponse response, String msg) {
            success = response;
        }

        @Override
        public void onError() {
            error = true;
        }
    }
}
