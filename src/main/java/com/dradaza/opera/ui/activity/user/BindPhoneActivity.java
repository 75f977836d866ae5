/*
 * Lets a user who signed in through a third-party account attach a phone number. The third-party
 * info arrives as an intent extra; the user requests an SMS code, then submits phone, code and
 * that info to the presenter for registration. Every button tap goes through onViewClicked.
 * Presenter replies come back through onGetCodeSuccess, onLoginSuccess or onError, and each of
 * these first hides the loading indicator shown before the request. A successful code request
 * starts a 90-second countdown that locks the get-code button, and onDestroy cancels it.
 */
package com.dradaza.opera.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.entity.ThirdUserInfo;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.LoginResponse;
import com.dradaza.opera.presenter.BindPhonePresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lBindPhoneView;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.utils.UIUtils;
import com.xw.repo.XEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入手机号绑定
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements lBindPhoneView {

    /**
     * The login branch reads the info back with getSerializableExtra under the same
     * "thirdUserInfo" key, so the two key strings must stay in step.
     */
    public static void start(ThirdUserInfo thirdUserInfo, Activity activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("thirdUserInfo", thirdUserInfo);
        activity.startActivity(intent);
    }

    @Bind(R.id.btn_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_phone)
    XEditText etPhone;
    @Bind(R.id.et_code)
    XEditText etCode;

    private CountDownTimer countDownTimer;

    /**
     * Set by getCode from the phone field; onLoginSuccess later hands this value to
     * UserManager.saveUser.
     */
    private String phone;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = etPhone.getTextEx();
                String code = etCode.getTextEx();
                // Only the code's length is checked: any six-character entry passes, while "12345"
                // stops here with a toast.
                if (code.length() != 6) {
                    toast("输入正确的验证码");
                    return;
                }
                showLoading(true);
                // The presenter answers through onLoginSuccess or onError, and both turn off the
                // loading indicator switched on above.
                mPresenter.thirdRegister(phone,code,(ThirdUserInfo) getIntent().getSerializableExtra("thirdUserInfo"));
                break;
            case R.id.tv_quick_login:
                finish();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        phone = etPhone.getTextEx();
        // The empty check comes first, so a blank field gets its own prompt before the format
        // check in UIUtils.isCellphone runs.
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
        // Only a non-null response with code 10000 starts the countdown. Otherwise the server's
        // content text is shown, or a generic retry message when the response or its text is
        // empty.
        if (response != null && response.getCode() == 10000) {
            UIUtils.showToast("短信发送成功");
            //开启倒计时
            tvGetCode.setEnabled(false);
            // The button stays disabled for the whole countdown, so no second code can be
            // requested until onFinish enables it again.
            tvGetCode.setText("90s重新获取");
            // The timer runs 90,000 ms in ticks of 1,000 ms. onTick shows whole seconds by integer
            // division, so 45,800 ms left reads "45s重新获取".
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
    public void onError(String message) {
        // Only hides the loading indicator; the message is not shown to the user.
        showLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until a code request succeeds. Cancelling it stops ticks that would
        // otherwise keep writing to tvGetCode after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onLoginSuccess(BaseResponse response) {
        showLoading(false);
        // On code 10000 this stores the saved phone, starts MainActivity, posts a LoginResponse on
        // the default EventBus for any subscribers, and closes this screen. Any other reply shows
        // the server text, or "登录失败" when there is none.
        if (response != null && response.getCode() == 10000) {
            UserManager.saveUser(phone);
            toast("登录成功");
            //跳转到首页
            startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
            //发送消息
            EventBus.getDefault().post(new LoginResponse());
            finish();
        } else if (response != null && !TextUtils.isEmpty(response.getContent()))
            toast(response.getContent());
        else toast("登录失败");
    }
}
