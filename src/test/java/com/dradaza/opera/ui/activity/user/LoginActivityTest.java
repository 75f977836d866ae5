/*
 * Tests password and third-party login on LoginActivity against the stub server. The first test
 * starts from the main screen's agreement dialog and Mine tab. It walks through the required-field
 * toasts, then checks the stored token and id and the name shown after login. The second checks
 * that an unregistered phone, a wrong password and a stopped server leave no token. The third sets
 * the system property sharesdk.userId to choose which third-party account signs in; clearSignIn
 * removes it after each test so later tests don't see it.
 */
package com.dradaza.opera.ui.activity.user;

import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    @After
    public void clearSignIn() {
        System.clearProperty("sharesdk.userId");
    }

    @Test
    public void passwordLoginFromTheMineTabShowsTheName() {
        ActivityController<MainActivity> controller = control(MainActivity.class, null);
        MainActivity main = controller.get();
        // No agreement flag is stored, so the dialog's btn_yes is clicked from the decor view
        // first.
        click(main.getWindow().getDecorView().findViewById(R.id.btn_yes));
        click(main.findViewById(R.id.tv_tab_mine));
        TextView name = main.getSupportFragmentManager().findFragmentByTag("tab_3").getView().findViewById(R.id.tv_name);
        assertEquals("未登录", name.getText().toString());
        click(main.findViewById(R.id.iv_user_head));
        LoginActivity login = follow(main, LoginActivity.class);

        // The phone is checked before the password: each empty field gives its own toast.
        assertEquals("请输入手机号", submit(login, R.id.btn_login));
        type(login, R.id.et_phone, "13800000001");
        assertEquals("请输入登录密码", submit(login, R.id.btn_login));
        type(login, R.id.et_pwd, "123456");
        assertEquals("登录成功", submit(login, R.id.btn_login));
        assertTrue(login.isFinishing());
        // The stored token is the phone number itself; id 1 comes from the server's answer.
        assertEquals("13800000001", UserManager.getUserToken());
        assertEquals(1, UserManager.getUserId());
        waitFor("the name on the Mine tab", () -> "戏迷小王".equals(name.getText().toString()));
    }

    @Test
    public void refusedLoginsStoreNothing() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_phone, "13900000009");
        type(login, R.id.et_pwd, "123456");
        assertEquals("该手机号未注册", submit(login, R.id.btn_login));
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "654321");
        assertEquals("密码错误", submit(login, R.id.btn_login));
        // After the server stops, the correct password gives the generic failure toast, loading
        // ends and the screen stays open.
        server.stop();
        type(login, R.id.et_pwd, "123456");
        assertEquals("登录失败，请稍后重试", submit(login, R.id.btn_login));
        assertFalse(loading(login));
        assertFalse(login.isFinishing());
        assertNull(UserManager.getUserToken());
    }

    @Test
    public void knownThirdPartyAccountsLogIn() {
        // A wx_ account is used with llt_wx and a qq_ account with llt_qq; they map to users 2 and
        // 4.
        System.setProperty("sharesdk.userId", "wx_0002");
        LoginActivity login = launch(LoginActivity.class, null);
        assertEquals("登录成功", submit(login, R.id.llt_wx));
        assertEquals("13800000002", UserManager.getUserToken());
        assertEquals(2, UserManager.getUserId());
        assertTrue(login.isFinishing());

        System.setProperty("sharesdk.userId", "qq_0004");
        login = launch(LoginActivity.class, null);
        assertEquals("登录成功", submit(login, R.id.llt_qq));
        assertEquals("13800000004", UserManager.getUserToken());
        assertEquals(4, UserManager.getUserId());
    }

}
