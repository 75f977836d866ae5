/*
 * First registration step: it collects a phone number and SMS code, asks RegisterCodePresenter to
 * send the code, and hands both values to RegisterActivity. getCode checks the phone, shows a
 * loading popup and calls the presenter, which answers through onGetCodeSuccess or onError. After
 * a successful send the get-code button is disabled for a 90-second countdown. enterNext does not
 * check the code itself; it passes phone and code as intent extras and closes this screen.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.RegisterCodePresenter;
import com.dradaza.opera.presenter.view.lGetCodeView;
import com.dradaza.opera.utils.UIUtils;
import com.xw.repo.XEditText;

/**
 * 注册输入手机号和验证码
 */
public class RegisterCodeActivity extends BaseActivity<RegisterCodePresenter> implements lGetCodeView {
    @Bind(R.id.btn_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_phone)
    XEditText etPhone;
    @Bind(R.id.et_code)
    XEditText etCode;
    private BasePopupView loadingView;
    /**
     * Created only after a successful send and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected RegisterCodePresenter createPresenter() {
        return new RegisterCodePresenter(this);
    }

    @OnClick({R.id.btn_next, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //跳转下一页
                enterNext();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
        }
    }

    private void enterNext() {
        String phone = etPhone.getTextEx();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入您的手机号");
            return;
        }
        // The phone must be non-empty and pass UIUtils.isCellphone before the code field is even
        // read.
        if (!UIUtils.isCellphone(phone)) {
            UIUtils.showToast("请输入正确的手机号");
            return;
        }
        String code = etCode.getTextEx();
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToast("请输入验证码");
            return;
        }
        // The extra keys "phone" and "code" must match the ones RegisterActivity reads in
        // initData.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        // Finishing removes this screen, so leaving RegisterActivity does not return to it.
        finish();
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
        // The popup is built on the first request and reused afterwards.
        if (loadingView == null) {
            loadingView = new XPopup.Builder(this).hasShadowBg(false).asLoading();
        }
        loadingView.show();
        mPresenter.getCode(phone);
    }

    @Override
    public void onGetCodeSuccess(BaseResponse response) {
        loadingView.dismiss();
        if (response != null && response.getCode() == 10000) {
            //发送成功
            UIUtils.showToast("短信发送成功");
            // Disabling the button blocks further code requests until the countdown ends.
            tvGetCode.setEnabled(false);
            tvGetCode.setText("90s重新获取");
            // Counts down 90000 ms in 1000 ms steps; a newer timer replaces the reference but does
            // not cancel an older one.
            countDownTimer = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, for example 45500 ms left gives 45 and
                    // shows "45s重新获取".
                    tvGetCode.setText((millisUntilFinished / 1000) + "s重新获取");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the original label comes back and the button is
                    // enabled again.
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setEnabled(true);
                }
            }.start();
        } else {
            UIUtils.showToast(response == null || TextUtils.isEmpty(response.getContent()) ? "发送失败，请稍后重试" : response.getContent());
        }
    }

    @Override
    public void onError(String msg) {
        loadingView.dismiss();
        UIUtils.showToast("发送失败，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops pending ticks from writing to the button after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register_code;
    }
}
