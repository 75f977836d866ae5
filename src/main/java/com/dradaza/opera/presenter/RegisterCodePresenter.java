/*
 * Asks the server to send a verification code to a phone number and passes the reply to
 * lGetCodeView.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lGetCodeView;
import com.socks.library.KLog;

import rx.Subscriber;

public class RegisterCodePresenter extends BasePresenter<lGetCodeView> {
    public RegisterCodePresenter(lGetCodeView mView) {
        super(mView);
    }


    /**
     * 获取验证码
     */
    public void getCode(String phone) {

        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                // Request failures reach the view as onError(null), so there is no message to
                // show.
                mView.onError(null);
            }

            @Override
            public void onNext(BaseResponse response) {
                {
                    // The reply is passed on without any check, so the view must read the
                    // BaseResponse itself to tell outcomes apart.
                    mView.onGetCodeSuccess(response);
                }
            }
        };
        addSubscription(mApiService.getSmsCode(phone), subscriber);
    }


}
