/*
 * Second registration step: it takes the phone number and SMS code passed in the launching intent,
 * checks the nickname and both password entries, and asks RegisterPresenter to register. A loading
 * popup stays up until the presenter answers through onGetCodeSuccess or onError, which both
 * dismiss it. Only response code 10000 counts as success and closes the screen; other results show
 * the server's content text or a fixed failure message.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.RegisterPresenter;
import com.dradaza.opera.presenter.view.lGetCodeView;
import com.dradaza.opera.utils.UIUtils;
import com.xw.repo.XEditText;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements lGetCodeView {
    @Bind(R.id.et_name)
    XEditText etName;
    @Bind(R.id.et_pwd)
    XEditText etPwd;
    @Bind(R.id.et_pwd2)
    XEditText etPwd2;
    private BasePopupView loadingView;
    /**
     * phone and code are set in initData from intent extras and stay null if the launching intent
     * did not include them.
     */
    private String phone;
    private String code;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                register();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so the request is sent only
     * when all three fields are filled and the passwords match.
     */
    private void register() {
        String name = etName.getTextEx();
        String pwd = etPwd.getTextEx();
        String pwd2 = etPwd2.getTextEx();
        if (TextUtils.isEmpty(name)) {
            UIUtils.showToast("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            UIUtils.showToast("请输入登录密码");
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            UIUtils.showToast("请再次输入登录密码");
            return;
        }
        // pwd2 is known to be non-empty here, so calling equals on it cannot throw.
        if (!pwd2.equals(pwd)) {
            UIUtils.showToast("两次输入的密码不一致");
            return;
        }
        // The popup is built once and reused for later attempts.
        if (loadingView == null) {
            loadingView = new XPopup.Builder(this).hasShadowBg(false).asLoading();
        }
        loadingView.show();
        //注册接口
        mPresenter.register(phone, pwd, code, name, name);
    }

    @Override
    public void onGetCodeSuccess(BaseResponse response) {
        // loadingView is non-null here because register() created it before sending the request.
        loadingView.dismiss();
        if (response != null && response.getCode() == 10000) {
            //注册成功
            UIUtils.showToast("注册成功");
            finish();
        } else {
            // A null response or one with empty content falls back to the generic failure text.
            UIUtils.showToast(response == null || TextUtils.isEmpty(response.getContent()) ? "注册失败，请稍后重试" : response.getContent());
        }
    }

    @Override
    public void onError(String msg) {
        loadingView.dismiss();
        // The error message is ignored and a fixed failure text is shown.
        UIUtils.showToast("注册失败，请稍后重试");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }
}
