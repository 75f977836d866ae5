/*
 * Submits a registration with phone, password, verification code, name and user name. It reports
 * the outcome through the same lGetCodeView interface used when requesting codes.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lGetCodeView;
import com.socks.library.KLog;

import rx.Subscriber;

public class RegisterPresenter extends BasePresenter<lGetCodeView> {
    public RegisterPresenter(lGetCodeView mView) {
        super(mView);
    }



    public void register(String phone,String password,String code,String name,String userName) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                // A failed request gives onError(null), with no message for the view.
                mView.onError(null);
            }

            @Override
            public void onNext(BaseResponse response) {
                {
                    // The registration reply reuses the onGetCodeSuccess callback and is passed on
                    // unchecked, so the view decides from its contents whether registration
                    // worked.
                    mView.onGetCodeSuccess(response);
                }
            }
        };
        addSubscription(mApiService.register(phone, password, code, name, userName), subscriber);
    }

}
