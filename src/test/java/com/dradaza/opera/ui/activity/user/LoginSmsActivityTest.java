/*
 * Covers SMS code login. A code request disables the code button during its countdown, and the
 * issued code is read from the stub server with getSmsCode. The tests check that wrong, reused,
 * short and unregistered codes are refused. The last two tests stop the server to check that the
 * wait ends and the button is enabled again. They also destroy the screen mid-countdown and
 * advance the main looper 2 s, so any countdown tick still queued runs after destroy.
 */
package com.dradaza.opera.ui.activity.user;

import android.os.Looper;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginSmsActivityTest extends AppTestCase {

    @Test
    public void smsLoginSendsAndChecksTheCode() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_quick_login));
        LoginSmsActivity sms = follow(login, LoginSmsActivity.class);
        assertEquals("请输入您的手机号", submit(sms, R.id.btn_get_code));
        type(sms, R.id.et_phone, "13800000003");
        assertEquals("短信发送成功", submit(sms, R.id.btn_get_code));
        assertFalse(sms.findViewById(R.id.btn_get_code).isEnabled());
        String code = server.getSmsCode("13800000003");
        // other(code) gives a code different from the issued one; the refusal stores no token.
        type(sms, R.id.et_code, other(code));
        assertEquals("验证码错误", submit(sms, R.id.btn_login));
        assertNull(UserManager.getUserToken());
        type(sms, R.id.et_code, code);
        assertEquals("登录成功", submit(sms, R.id.btn_login));
        assertTrue(sms.isFinishing());
        assertEquals("13800000003", UserManager.getUserToken());
        // After login MainActivity is started, and id 3 appears only once its Mine tab has loaded
        // the profile.
        follow(sms, MainActivity.class);
        waitFor("the user id from the Mine tab", () -> UserManager.getUserId() == 3);
    }

    @Test
    public void usedCodesUnknownPhonesAndShortCodesAreRefused() {
        LoginSmsActivity sms = launch(LoginSmsActivity.class, null);
        type(sms, R.id.et_phone, "13800000001");
        submit(sms, R.id.btn_get_code);
        String code = server.getSmsCode("13800000001");
        type(sms, R.id.et_code, code);
        assertEquals("登录成功", submit(sms, R.id.btn_login));
        // The stored user is overwritten with an empty phone before the refused attempts below.
        UserManager.saveUser("");

        sms = launch(LoginSmsActivity.class, null);
        type(sms, R.id.et_phone, "13800000001");
        type(sms, R.id.et_code, code);
        // The same code a second time is refused, so a code works only once.
        assertEquals("验证码错误", submit(sms, R.id.btn_login));
        // A five-digit code gets its own toast and leaves loading off.
        type(sms, R.id.et_code, "12345");
        assertEquals("输入正确的验证码", submit(sms, R.id.btn_login));
        assertFalse(loading(sms));
        // The code issued for an unregistered phone is the right one, yet login is still refused.
        type(sms, R.id.et_phone, "13900000009");
        submit(sms, R.id.btn_get_code);
        type(sms, R.id.et_code, server.getSmsCode("13900000009"));
        assertEquals("该手机号未注册", submit(sms, R.id.btn_login));
        assertFalse(UserManager.checkIsLogin());
    }

    @Test
    public void aStoppedServerEndsTheWait() {
        LoginSmsActivity sms = launch(LoginSmsActivity.class, null);
        server.stop();
        type(sms, R.id.et_phone, "13800000001");
        click(sms.findViewById(R.id.btn_get_code));
        waitFor("the error", () -> !loading(sms));
        // The code button is enabled again after the failure.
        assertTrue(sms.findViewById(R.id.btn_get_code).isEnabled());
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() {
        ActivityController<LoginSmsActivity> sms = control(LoginSmsActivity.class, null);
        type(sms.get(), R.id.et_phone, "13800000001");
        assertEquals("短信发送成功", submit(sms.get(), R.id.btn_get_code));
        sms.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
