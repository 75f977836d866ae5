/*
 * Serves two flows on one layout. With a stored user token it is a password change with the phone
 * field locked; otherwise it is a password reset. The user requests an SMS code for the phone,
 * then submits phone, code and a new password typed twice. onViewClicked runs the checks before
 * calling the presenter. Replies arrive in onGetCodeSuccess, onChangePwdSuccess or onError, and
 * each of these hides the loading indicator first. A successful code request starts a 90-second
 * countdown on the get-code button, which onDestroy cancels.
 */
package com.dradaza.opera.ui.activity.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.ChangePwdPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lChangePwdView;
import com.dradaza.opera.utils.UIUtils;
import com.xw.repo.XEditText;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements lChangePwdView {

    @Bind(R.id.et_phone)
    XEditText etPhone;
    @Bind(R.id.et_code)
    XEditText etCode;
    @Bind(R.id.et_pwd)
    XEditText etPwd;
    @Bind(R.id.et_pwd2)
    XEditText etPwd2;
    @Bind(R.id.btn_get_code)
    TextView tvGetCode;

    private BasePopupView loadingView;
    private CountDownTimer countDownTimer;

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initData() {
        // The token value is written into the phone field and the field is disabled, so the code
        // request and the submission both use it unchanged.
        if (!TextUtils.isEmpty(UserManager.getUserToken())) {
            //修改密码 手机号就是用户手机号
            etPhone.setTextEx(UserManager.getUserToken());
            etPhone.setEnabled(false);
            initHeaderView("修改密码", null);
        } else initHeaderView("找回密码", null);
    }


    @OnClick({R.id.btn_get_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String phone = etPhone.getTextEx();
                String code = etCode.getTextEx();
                // Checks run in a fixed order and stop at the first failure: code length exactly
                // six, new password present, confirmation present, then the two entries equal. For
                // example, "abc" and "abd" pass the first three checks and stop at the mismatch
                // toast.
                if (code.length() != 6) {
                    toast("输入正确的验证码");
                    return;
                }
                String pwd = etPwd.getTextEx();
                String pwd2 = etPwd2.getTextEx();
                if (TextUtils.isEmpty(pwd)) {
                    toast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    toast("请再一次输入新密码");
                    return;
                }
                if (!pwd.equals(pwd2)) {
                    toast("两次输入密码的格式不一致");
                    return;
                }

                showLoading(true);
                // Only pwd is sent, since by this point it equals pwd2.
                mPresenter.changePwd(phone, code, pwd);

                break;
            case R.id.btn_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        String phone = etPhone.getTextEx();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入您的手机号");
            return;
        }
        if (!UIUtils.isCellphone(phone)) {
            UIUtils.showToast("请输入正确的手机号");
            return;
        }
        showLoading(true);
        mPresenter.getCode(phone);
    }

    @Override
    public void onGetCodeSuccess(BaseResponse response) {
        showLoading(false);
        // On code 10000 the button is disabled and counts down 90,000 ms in 1,000 ms ticks; with
        // 30,200 ms left it shows "30s重新获取" by integer division. Any other reply shows the server
        // text, or a generic retry toast.
        if (response != null && response.getCode() == 10000) {
            UIUtils.showToast("短信发送成功");
            //开启倒计时
            tvGetCode.setEnabled(false);
            tvGetCode.setText("90s重新获取");
            countDownTimer = new CountDownTimer(90 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetCode.setText(millisUntilFinished / 1000 + "s重新获取");
                }

                @Override
                public void onFinish() {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setEnabled(true);
                }
            };
            countDownTimer.start();
        } else {
            UIUtils.showToast(response == null || TextUtils.isEmpty(response.getContent()) ? "发送失败，请稍后重试" : response.getContent());
        }
    }


    @Override
    public void onChangePwdSuccess(BaseResponse response) {
        showLoading(false);

        // Any non-empty server text is shown, whatever the code. Only code 10000 closes the
        // screen, and a null response gets the generic failure toast.
        if(response!=null){
            if(!TextUtils.isEmpty(response.getContent()))
                toast(response.getContent());

            if(response.getCode() == 10000){
                finish();
            }
        }
        else
            toast("提交失败");
    }

    @Override
    public void onError(String message) {
        // The message is ignored; the user sees the same generic failure toast as for a null
        // response.
        showLoading(false);
        toast("提交失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until the first successful code request, so there may be nothing to
        // cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
