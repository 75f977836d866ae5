/*
 * Logs a user in with a phone number and an SMS code. getCode checks the phone and asks the
 * presenter to send a code. onGetCodeSuccess then disables the get-code button for a 90-second
 * countdown held in countDownTimer, which onDestroy cancels. Login checks the code's length and
 * calls smsLogin; onLoginSuccess saves the phone, opens MainActivity, posts a LoginResponse on
 * EventBus and finishes. tv_quick_login only closes this screen.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.LoginResponse;
import com.dradaza.opera.model.response.LoginSmsResponse;
import com.dradaza.opera.presenter.LoginSmsPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lLoginSmsView;
import com.dradaza.opera.ui.activity.AgreementActivity;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.utils.UIUtils;
import com.xw.repo.XEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginSmsActivity extends BaseActivity<LoginSmsPresenter> implements lLoginSmsView {

    @Bind(R.id.btn_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_phone)
    XEditText etPhone;
    @Bind(R.id.et_code)
    XEditText etCode;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;

    private CountDownTimer countDownTimer;

    @Override
    protected LoginSmsPresenter createPresenter() {
        return new LoginSmsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sms_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_quick_login, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_login:
                // Loading is shown before the check, so the short-code branch must hide it again;
                // the phone is sent without any check on this path.
                showLoading(true);
                String phone = etPhone.getTextEx();
                String code = etCode.getTextEx();
                // Exactly six characters are required: for example, 12345 is rejected here and
                // 123456 goes to the server.
                if (code.length() != 6) {
                    showLoading(false);
                    toast("输入正确的验证码");
                    return;
                }
                mPresenter.smsLogin(phone, code);
                break;
            case R.id.tv_quick_login:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        setSpannableText(tv_agreement, "《用户协议》与《隐私政策》");
    }

    private void setSpannableText(TextView view, String text){
        SpannableString spannableString = new SpannableString(text);
        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan(2);
        ClickableSpan clickableSpan2 = new ClickableSpan(1);
        // These are the same fixed offsets as on the password screen: 0 to 6 and 7 to 13 cover the
        // two bracketed titles around 与, and they must change with the text.
        spannableString.setSpan(clickableSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableString);
    }

    private void getCode() {
        String phone = etPhone.getTextEx();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入您的手机号");
            return;
        }
        // Only a phone that passes both the empty check and UIUtils.isCellphone reaches the
        // presenter.
        if (!UIUtils.isCellphone(phone)) {
            UIUtils.showToast("请输入正确的手机号");
            return;
        }
        //调用接口发送验证码
        showLoading(true);
        mPresenter.getCode(phone);
    }

    @Override
    public void onGetCodeSuccess(BaseResponse response) {
        showLoading(false);
        // Only code 10000 counts as sent. Otherwise the server's message or a fixed fallback is
        // shown, and the button stays enabled.
        if (response == null || response.getCode() != 10000) {
            UIUtils.showToast(response == null || TextUtils.isEmpty(response.getContent()) ? "发送失败，请稍后重试" : response.getContent());
            return;
        }
        UIUtils.showToast("短信发送成功");
        tvGetCode.setEnabled(false);
        // The label is set before the timer starts, so the button reads 90s before the first tick
        // arrives.
        tvGetCode.setText("90s重新获取");
        // Runs 90 000 ms in 1 000 ms ticks. onTick shows whole seconds by integer division, so 45
        // 300 ms left gives 45s重新获取, and onFinish re-enables the button.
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
        }.start();
    }

    @Override
    public void onError(String msg) {
        // Only hides the loading indicator; msg is not shown.
        showLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from writing to the button of a destroyed activity. The
        // field is null if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onLoginSuccess(LoginSmsResponse response) {
        showLoading(false);
        // Success here is judged by a non-empty user phone in the result, not by the response
        // code.
        if (response == null || response.getResult() == null || response.getResult().getUser() == null || TextUtils.isEmpty(response.getResult().getUser().getUserPhone())) {
            if (response != null && !TextUtils.isEmpty(response.getContent())) {
                toast(response.getContent());
            } else {
                toast("登录失败");
            }
            return;
        }
        UserManager.saveUser(response.getResult().getUser().getUserPhone());
        toast("登录成功");
        // MainActivity is started before the LoginResponse event is posted and this screen
        // finishes.
        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post(new LoginResponse());
        finish();
    }

    /**
     * The same link span as in LoginActivity: it opens AgreementActivity with agreementType as the
     * type extra and is drawn blue without an underline.
     */
    private class ClickableSpan extends android.text.style.ClickableSpan {
        private int agreementType;

        public ClickableSpan(int agreementType) {
            this.agreementType = agreementType;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LoginSmsActivity.this, AgreementActivity.class);
            intent.putExtra("type", agreementType);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.blue));
            ds.setUnderlineText(false);
        }
    }
}
