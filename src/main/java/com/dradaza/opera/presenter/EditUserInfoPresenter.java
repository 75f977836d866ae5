/*
 * Sends an edited name, password and icon for the current user. On success it copies the new name
 * and icon into UserManager before telling the view. A failed request and a response without the
 * expected code both end in onError().
 */
package com.dradaza.opera.presenter;

import android.text.TextUtils;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lUserInfoView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Edit user information Presenter
 */

public class EditUserInfoPresenter extends BasePresenter<lUserInfoView> {

    public EditUserInfoPresenter(lUserInfoView view) {
        super(view);
    }

    public void editUserInfo(String name, String pwd, String icon) {
        addSubscription(mApiService.editUserInfo(UserManager.getUserId(), name, pwd, icon), new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(BaseResponse res) {
                KLog.i("");
                // Only code 10000 counts as success; a null response or any other code goes to
                // onError().
                if (res != null && res.getCode() == 10000) {
                    // An empty or null icon or name is skipped, so that field keeps its stored
                    // value. The password is never stored locally.
                    if (!TextUtils.isEmpty(icon)) {
                        UserManager.saveImage(icon);
                    }
                    if (!TextUtils.isEmpty(name)) {
                        UserManager.saveName(name);
                    }
                    mView.onEditUserInfoSuccess(res, "获取数据成功");
                } else {
                    mView.onError();
                }
            }
        });
    }
}
