/*
 * Runs a password change in two steps. getCode asks the server to send an SMS code to the phone,
 * and changePwd sends the phone, code and new password. Both use addSubscription and pass
 * successful responses straight to the view. Any error becomes a log line and onError(null).
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lChangePwdView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Change login password
 */

public class ChangePwdPresenter extends BasePresenter<lChangePwdView> {

    public ChangePwdPresenter(lChangePwdView view) {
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

    public void changePwd(String phone, String pwd, String code) {
        // The API call takes the code before the password, so the arguments are reordered here
        // rather than passed in parameter order.
        addSubscription(mApiService.changePwd(phone, code, pwd), new Subscriber<BaseResponse>() {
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
                mView.onChangePwdSuccess(res);
            }
        });
    }
}
