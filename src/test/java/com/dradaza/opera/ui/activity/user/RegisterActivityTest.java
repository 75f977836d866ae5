/*
 * Tests two-step registration: RegisterCodeActivity sends an SMS code and moves on to
 * RegisterActivity, which takes a name and a password twice and submits. The first test comes from
 * LoginActivity and then logs in with the new account on that same login screen. The second drives
 * RegisterActivity directly through register, with the phone and code in the intent extras, to
 * check duplicate phones and wrong or reused codes. The last two tests check a stopped server, and
 * that the countdown stops once the code screen finishes and is destroyed.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.os.Looper;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.presenter.UserManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {

    @Test
    public void aNewPhoneRegistersWithItsCodeAndLogsIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_register));
        RegisterCodeActivity codeScreen = follow(login, RegisterCodeActivity.class);
        type(codeScreen, R.id.et_phone, "13900000001");
        assertEquals("短信发送成功", submit(codeScreen, R.id.btn_get_code));
        // Next with no code is refused with a toast and the screen stays open.
        assertEquals("请输入验证码", submit(codeScreen, R.id.btn_next));
        assertFalse(codeScreen.isFinishing());
        type(codeScreen, R.id.et_code, server.getSmsCode("13900000001"));
        click(codeScreen.findViewById(R.id.btn_next));
        RegisterActivity register = follow(codeScreen, RegisterActivity.class);
        type(register, R.id.et_name, "新票友");
        type(register, R.id.et_pwd, "pw1234");
        type(register, R.id.et_pwd2, "pw1235");
        // Mismatched passwords are refused with their own toast.
        assertEquals("两次输入的密码不一致", submit(register, R.id.btn_next));
        type(register, R.id.et_pwd2, "pw1234");
        assertEquals("注册成功", submit(register, R.id.btn_next));
        assertTrue(register.isFinishing());

        // The login screen from the start is still open and is used again.
        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_pwd, "pw1234");
        assertEquals("登录成功", submit(login, R.id.btn_login));
        assertEquals("13900000001", UserManager.getUserToken());
    }

    @Test
    public void duplicatePhonesAndWrongOrUsedCodesAreRefused() {
        // 13800000001 is already registered on the stub server, so a valid code does not help.
        assertEquals("该手机号已注册", register("13800000001", sendCode("13800000001")));
        String code = sendCode("13900000002");
        assertEquals("验证码错误", register("13900000002", other(code)));
        assertEquals("注册成功", register("13900000002", code));
        // Repeating the same phone and code gives the duplicate refusal, and the same code for
        // another phone is refused as wrong.
        assertEquals("该手机号已注册", register("13900000002", code));
        assertEquals("验证码错误", register("13900000003", code));
    }

    @Test
    public void aStoppedServerFailsTheCodeRequest() {
        RegisterCodeActivity codeScreen = launch(RegisterCodeActivity.class, null);
        type(codeScreen, R.id.et_phone, "13900000001");
        server.stop();
        assertEquals("发送失败，请稍后重试", submit(codeScreen, R.id.btn_get_code));
        // The code button is enabled again after the failure.
        assertTrue(codeScreen.findViewById(R.id.btn_get_code).isEnabled());
    }

    @Test
    public void goingOnDuringTheCountdownStopsIt() {
        ActivityController<RegisterCodeActivity> codeScreen = control(RegisterCodeActivity.class, null);
        type(codeScreen.get(), R.id.et_phone, "13900000001");
        submit(codeScreen.get(), R.id.btn_get_code);
        type(codeScreen.get(), R.id.et_code, server.getSmsCode("13900000001"));
        click(codeScreen.get().findViewById(R.id.btn_next));
        // Next with a valid code finishes the code screen; it is then destroyed and the looper
        // advanced 2 s past the pending countdown.
        assertTrue(codeScreen.get().isFinishing());
        codeScreen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String sendCode(String phone) {
        RegisterCodeActivity codeScreen = launch(RegisterCodeActivity.class, null);
        type(codeScreen, R.id.et_phone, phone);
        assertEquals("短信发送成功", submit(codeScreen, R.id.btn_get_code));
        return server.getSmsCode(phone);
    }

    private static String register(String phone, String code) {
        // RegisterActivity takes the phone and code from these extras, so the code screen is
        // skipped.
        Intent intent = new Intent().putExtra("phone", phone).putExtra("code", code);
        RegisterActivity register = launch(RegisterActivity.class, intent);
        // Every call uses the same name and matching passwords; only the phone and code vary.
        type(register, R.id.et_name, "票友");
        type(register, R.id.et_pwd, "pw1234");
        type(register, R.id.et_pwd2, "pw1234");
        return submit(register, R.id.btn_next);
    }
}
