/*
 * Covers binding a phone to a third-party sign-in. The sign-in id comes from a system property
 * that is set before the login screen is launched and cleared after each test. Verification codes
 * are read from the stub server, fields are filled with type, and each step's message is compared
 * with what submit returns.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.os.Looper;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.ThirdUserInfo;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BindPhoneActivityTest extends AppTestCase {

    @After
    public void clearSignIn() {
        // Runs after every test, even a failed one, so an id set in one test never reaches the
        // next.
        System.clearProperty("sharesdk.userId");
    }

    @Test
    public void anUnknownWechatAccountBindsAPhoneAndThenLogsIn() {
        System.setProperty("sharesdk.userId", "wx_new1");
        LoginActivity login = launch(LoginActivity.class, null);
        // An id the server does not know leads to the bind screen instead of signing in.
        assertEquals("绑定手机", submit(login, R.id.llt_wx));
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13900000005");
        assertEquals("短信发送成功", submit(bind, R.id.btn_get_code));
        String code = server.getSmsCode("13900000005");
        // A code that differs from the real one must be refused before the real one is accepted.
        type(bind, R.id.et_code, other(code));
        assertEquals("验证码错误", submit(bind, R.id.btn_login));
        type(bind, R.id.et_code, code);
        assertEquals("登录成功", submit(bind, R.id.btn_login));
        // After binding, the stored token is the bound phone number.
        assertEquals("13900000005", UserManager.getUserToken());
        follow(bind, MainActivity.class);

        // Saving an empty user signs out; the same id then logs straight in with no bind step.
        UserManager.saveUser("");
        login = launch(LoginActivity.class, null);
        assertEquals("登录成功", submit(login, R.id.llt_wx));
        assertEquals("13900000005", UserManager.getUserToken());
    }

    @Test
    public void anIdBindsToAnExistingPhoneButNotToASecondOne() {
        assertEquals("登录成功", bind("qq_new3", "13800000003"));
        // A second bind of the same id to another phone is refused.
        assertEquals("该账号已绑定其他手机号", bind("qq_new3", "13800000001"));
        System.setProperty("sharesdk.userId", "qq_new3");
        LoginActivity login = launch(LoginActivity.class, null);
        assertEquals("登录成功", submit(login, R.id.llt_qq));
        // Signing in with that id gives user 3, the account of the phone it was first bound to.
        assertEquals(3, UserManager.getUserId());
    }

    @Test
    public void aShortCodeOrAStoppedServerLeavesNoSpinner() {
        BindPhoneActivity bind = launch(BindPhoneActivity.class, null);
        type(bind, R.id.et_phone, "13900000005");
        type(bind, R.id.et_code, "12345");
        // A five-digit code is refused, and no loading is left shown.
        assertEquals("输入正确的验证码", submit(bind, R.id.btn_login));
        assertFalse(loading(bind));
        server.stop();
        click(bind.findViewById(R.id.btn_get_code));
        // With the server stopped, the code request fails, and the loading must go away.
        waitFor("the error", () -> !loading(bind));
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() {
        ActivityController<BindPhoneActivity> bind = control(BindPhoneActivity.class, null);
        type(bind.get(), R.id.et_phone, "13900000005");
        assertEquals("短信发送成功", submit(bind.get(), R.id.btn_get_code));
        // Idling the main looper for two seconds after destroy runs any countdown ticks still
        // queued; there is no assertion, so the test fails only if one of them throws.
        bind.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Sets the given id on a ThirdUserInfo extra, binds it to the phone with the server's real
     * code, and returns the login message.
     */
    private String bind(String qqId, String phone) {
        ThirdUserInfo info = new ThirdUserInfo();
        info.setQqId(qqId);
        BindPhoneActivity bind = launch(BindPhoneActivity.class, new Intent().putExtra("thirdUserInfo", info));
        type(bind, R.id.et_phone, phone);
        submit(bind, R.id.btn_get_code);
        type(bind, R.id.et_code, server.getSmsCode(phone));
        return submit(bind, R.id.btn_login);
    }
}
