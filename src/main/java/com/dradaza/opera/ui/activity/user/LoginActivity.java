/*
 * Handles password login, links to SMS login, registration and password reset, and runs QQ or
 * WeChat login through ShareSDK. A password login goes from onViewClicked through login() to the
 * presenter, which answers in onLoginSuccess or onError. A QQ or WeChat login records the platform
 * in type and waits for ShareSDK to call onComplete. onComplete builds thirdUserInfo from the
 * platform's stored account and calls thirdLogin, whose answer arrives in onThirdLoginSuccess. A
 * successful login saves the user through UserManager, posts a LoginResponse on EventBus and
 * finishes the activity.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.entity.ThirdUserInfo;
import com.dradaza.opera.model.response.LoginResponse;
import com.dradaza.opera.model.response.ThirdLoginResponse;
import com.dradaza.opera.presenter.LoginPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lLoginView;
import com.dradaza.opera.ui.activity.AgreementActivity;
import com.socks.library.KLog;
import com.xw.repo.XEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements lLoginView, PlatformActionListener {

    @Bind(R.id.et_pwd)
    XEditText etPwd;
    @Bind(R.id.et_phone)
    XEditText etPhone;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * Set in onViewClicked before the platform call; onComplete treats 1 as QQ and any other value
     * as WeChat.
     */
    private int type = 0; //1:qq 2:wx
    /**
     * Built in onComplete and kept so that a 10011 answer can pass the same platform data to
     * BindPhoneActivity.
     */
    private ThirdUserInfo thirdUserInfo = null;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    public void initView() {
        super.initView();
        setSpannableText(tv_agreement, "《用户协议》与《隐私政策》");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_quick_login, R.id.tv_register, R.id.llt_qq, R.id.llt_wx, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                login();
                break;
            case R.id.tv_quick_login://快捷登录
                startActivity(new Intent(this, LoginSmsActivity.class));
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(this, RegisterCodeActivity.class));
                break;
            case R.id.llt_qq://qq登录
                type = 1;
                // QQ clears its saved authorization and requests the user profile, while WeChat
                // only authorizes; both end in onComplete, onError or onCancel here.
                showUser(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.llt_wx://微信登录
                type = 2;
                showLoading(true);
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(this);
                platform.authorize();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }


    private void setSpannableText(TextView view, String text){
        SpannableString spannableString = new SpannableString(text);
        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan(2);
        ClickableSpan clickableSpan2 = new ClickableSpan(1);
        // The offsets fit the fixed text: 0 to 6 covers 《用户协议》, index 6 is 与, and 7 to 13 covers
        // 《隐私政策》, so changing the text means changing these numbers. The first link passes type 2
        // and the second passes type 1.
        spannableString.setSpan(clickableSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the spans, and the
        // links would not open.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableString);
    }

    //删除授权
    private void showUser(Platform platform) {
        showLoading(true);
        platform.removeAccount(true);
        platform.SSOSetting(false);

        //由sdk控制获取各个平台里的用户资料，包括昵称、头像、性别和签名信息
        platform.setPlatformActionListener(this);
        // Passing null asks for the authorized account's own profile, which comes back through the
        // listener set just above.
        platform.showUser(null);
    }

    private void login() {
        String phone = etPhone.getTextEx();
        String pwd = etPwd.getTextEx();
        // An empty field stops the login here before the loading indicator appears; this path does
        // no phone format check.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            toast("请输入登录密码");
            return;
        }

        showLoading(true);
        mPresenter.login(phone, pwd);
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        showLoading(false);
        // Success needs code 10000, a result and a non-empty token. Otherwise the server's message
        // is shown, or a fixed fallback when there is no response or no message.
        if (response == null || response.getCode() != 10000 || response.getResult() == null || TextUtils.isEmpty(response.getResult().getToken())) {
            toast(response == null || TextUtils.isEmpty(response.getContent()) ? "登录失败，请稍后重试" : response.getContent());
            return;
        }
        // The phone saved is the one typed into the field, not a value taken from the response.
        UserManager.saveUser(etPhone.getTextEx());
        if(response.getResult().getUser() != null){
            UserManager.saveUserId(response.getResult().getUser().getId());
        }
        toast("登录成功");
        EventBus.getDefault().post(response);
        finish();
    }

    @Override
    public void onThirdLoginSuccess(ThirdLoginResponse response) {
        showLoading(false);
        // A null response only hides the loading indicator, and codes other than 10000 and 10011
        // show nothing.
        if (response == null) {
            return;
        }
        if (response.getCode() == 10000 && response.getResult() != null && response.getResult().getUser() != null) {
            toast("登录成功");
            if(response.getResult().getUser() != null){
                UserManager.saveUserId(response.getResult().getUser().getId());
                UserManager.saveUser(response.getResult().getUser().getUserPhone());
            }
            // An empty LoginResponse is posted, the same event type used by password login,
            // instead of the third-party response.
            EventBus.getDefault().post(new LoginResponse());
            finish();
        } else if (response.getCode() == 10011) {//绑定手机
            toast("绑定手机");
            // The activity is not finished on this path.
            BindPhoneActivity.start(thirdUserInfo, this);
        }
    }

    @Override
    public void onError(String msg) {
        showLoading(false);
        // msg is ignored; the user always sees the fixed failure text.
        toast("登录失败，请稍后重试");
        runOnUiThread(new Runnable() {
            public void run() {
                LoginActivity.this.showLoading(false);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i("aaaaaaaaaa", "onComplete"+platform.getDb().getUserName());
        // The id comes from ShareSDK's stored account data for the platform, not from hashMap.
        String id = platform.getDb().getUserId();
        thirdUserInfo = new ThirdUserInfo();
        if (type == 1) {
            thirdUserInfo.setQqId(id);
        } else {
            thirdUserInfo.setWxId(id);
        }
        thirdUserInfo.setName(platform.getDb().getUserName());
        thirdUserInfo.setImageUrl(platform.getDb().getUserIcon());

        // Only the id matching type was set, so the other id passed is whatever a new
        // ThirdUserInfo holds by default.
        mPresenter.thirdLogin(thirdUserInfo.getWxId(),thirdUserInfo.getQqId());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showLoading(false);
        toast(throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showLoading(false);
        KLog.i("onCancel");
        // A cancelled authorization shows the same text as a failed login.
        toast("登录失败，请稍后重试");
    }

    /**
     * Inner and non-static so that onClick can start AgreementActivity from this activity;
     * agreementType travels as the type extra.
     */
    private class ClickableSpan extends android.text.style.ClickableSpan {
        private int agreementType;

        public ClickableSpan(int agreementType) {
            this.agreementType = agreementType;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
            intent.putExtra("type", agreementType);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link style first, and then the color and underline are
            // overridden.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.blue));
            ds.setUnderlineText(false);
        }
    }
}
