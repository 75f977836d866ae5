/*
 * Handles two login paths: phone with password, and a third-party id. Each sends one request
 * through addSubscription and forwards the typed response to its own success callback on the view.
 * A failed request of either kind is logged and reported as onError(null).
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.LoginResponse;
import com.dradaza.opera.model.response.ThirdLoginResponse;
import com.dradaza.opera.presenter.view.lLoginView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Password and third-party login
 */

public class LoginPresenter extends BasePresenter<lLoginView> {

    public LoginPresenter(lLoginView view) {
        super(view);
    }

    public void login(String phone, String pwd) {
        addSubscription(mApiService.login(phone, pwd), new Subscriber<LoginResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(LoginResponse res) {
                // The response goes to the view without a null check or a code check.
                mView.onLoginSuccess(res);
            }
        });
    }


    /**
     * Logs in with a third-party id: the WeChat id or the QQ id, whichever the platform gave; the other is null.
     */
    public void thirdLogin(String wxId, String qqId) {
        // Both ids are sent to the server as given, including the null one.
        addSubscription(mApiService.thirdLogin(wxId, qqId), new Subscriber<ThirdLoginResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(ThirdLoginResponse res) {
                mView.onThirdLoginSuccess(res);
            }
        });
    }
}
