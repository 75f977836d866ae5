/*
 * Drives a bind-phone screen through two server calls. The first asks for an SMS code for a phone
 * number. The second registers a third-party account with that phone and code. Each request goes
 * to addSubscription with its own subscriber, and results reach the view only through its
 * callbacks. Any error is logged and reported as onError(null).
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.entity.ThirdUserInfo;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lBindPhoneView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Bind phone number presenter
 */

public class BindPhonePresenter  extends BasePresenter<lBindPhoneView> {

    public BindPhonePresenter(lBindPhoneView view) {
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

    /**
     * Reads the name, image url, WeChat id and QQ id from info, so info must not be null. In the
     * request the code comes after the image url.
     */
    public void thirdRegister(String phone,String code,ThirdUserInfo info) {
        addSubscription(mApiService.thirdRegister(phone,info.getName(),info.getImageUrl(),code,info.getWxId(),info.getQqId()), new Subscriber<BaseResponse>() {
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
                mView.onLoginSuccess(res);
            }
        });
    }



}
