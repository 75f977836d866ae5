/*
 * Fetches the logged-in user's profile with the token from UserManager. It hands the whole
 * response to the view along with a fixed message.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.UserInfoResponse;
import com.dradaza.opera.presenter.view.lMineView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Personal information Presenter
 */

public class MinePresenter extends BasePresenter<lMineView> {

    public MinePresenter(lMineView view) {
        super(view);
    }

    public void getUserInfo() {


        addSubscription(mApiService.getUserInfo(UserManager.getUserToken()), new Subscriber<UserInfoResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(UserInfoResponse res) {
                KLog.i("");

                // A null response or a null result is reported with onError(), the same callback
                // used when the request itself fails.
                if (res != null && res.getResult() != null) {
                    mView.onGetUserInfoSuccess(res, "获取数据成功");
                } else {
                    mView.onError();
                }
            }
        });
    }

}
