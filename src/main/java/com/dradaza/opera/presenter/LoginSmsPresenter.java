/*
 * Logs a user in with an SMS code in two steps. getCode asks the server to send a code to the
 * phone, and smsLogin sends the phone together with the given code. Responses go straight to the
 * view's success callbacks. Errors are logged and reported as onError(null).
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.LoginSmsResponse;
import com.dradaza.opera.presenter.view.lLoginSmsView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * SMS code login
 */

public class LoginSmsPresenter extends BasePresenter<lLoginSmsView> {




    public LoginSmsPresenter(lLoginSmsView view) {
        super(view);
    }



    public void getCode(String phone) {
        addSubscription(mApiService.getSmsCode(phone), new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(BaseResponse res) {
                mView.onGetCodeSuccess(res);
            }
        });
    }

    public void smsLogin(String phone,String code) {
        // The API call takes the code first and the phone second, the reverse of this method's
        // parameters.
        addSubscription(mApiService.getSmsLogin(code,phone), new Subscriber<LoginSmsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(LoginSmsResponse res) {
                // No null check is made before the view gets the response.
                mView.onLoginSuccess(res);
            }
        });
    }

}
