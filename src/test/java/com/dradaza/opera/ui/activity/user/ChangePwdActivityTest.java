/*
 * Checks two modes of the password screen. Reached from login's forgotten-password link, the phone
 * is typed, and afterwards only the new password logs in. Launched with a stored user, the phone
 * is filled in and locked. A code that has already been used once is refused the second time, and
 * a code of the wrong length is refused without leaving loading shown.
 */
package com.dradaza.opera.ui.activity.user;

import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.presenter.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangePwdActivityTest extends AppTestCase {

    @Test
    public void aForgottenPasswordIsReplaced() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget_pwd));
        ChangePwdActivity change = follow(login, ChangePwdActivity.class);
        assertEquals("找回密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        type(change, R.id.et_phone, "13800000004");
        assertEquals("短信发送成功", submit(change, R.id.btn_get_code));
        type(change, R.id.et_code, server.getSmsCode("13800000004"));
        type(change, R.id.et_pwd, "abc123");
        type(change, R.id.et_pwd2, "abc124");
        // A repeat that does not match is rejected, and no loading is left shown.
        assertEquals("两次输入密码的格式不一致", submit(change, R.id.btn_sure));
        assertFalse(loading(change));
        type(change, R.id.et_pwd2, "abc123");
        assertEquals("密码修改成功", submit(change, R.id.btn_sure));
        // Success finishes the screen, leaving the login screen beneath still in use.
        assertTrue(change.isFinishing());

        type(login, R.id.et_phone, "13800000004");
        type(login, R.id.et_pwd, "123456");
        // The old password no longer works; the new one does.
        assertEquals("密码错误", submit(login, R.id.btn_login));
        type(login, R.id.et_pwd, "abc123");
        assertEquals("登录成功", submit(login, R.id.btn_login));
    }

    @Test
    public void aLoggedInUserChangesOnlyTheirOwnPasswordWithAFreshCode() {
        UserManager.saveUser("13800000001");
        ChangePwdActivity change = launch(ChangePwdActivity.class, null);
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13800000001", ((TextView) change.findViewById(R.id.et_phone)).getText().toString());
        // The phone is filled from the stored user and disabled, so only that user's password can
        // change.
        assertFalse(change.findViewById(R.id.et_phone).isEnabled());
        submit(change, R.id.btn_get_code);
        String code = server.getSmsCode("13800000001");
        type(change, R.id.et_code, code);
        type(change, R.id.et_pwd, "abc123");
        type(change, R.id.et_pwd2, "abc123");
        assertEquals("密码修改成功", submit(change, R.id.btn_sure));

        // A fresh screen reuses the code consumed just above.
        change = launch(ChangePwdActivity.class, null);
        type(change, R.id.et_code, code);
        type(change, R.id.et_pwd, "xyz789");
        type(change, R.id.et_pwd2, "xyz789");
        assertEquals("验证码错误", submit(change, R.id.btn_sure));
        assertFalse(change.isFinishing());
        type(change, R.id.et_code, "1234");
        assertEquals("输入正确的验证码", submit(change, R.id.btn_sure));
        assertFalse(loading(change));
    }
}
