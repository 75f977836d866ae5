/*
 * Callbacks for the user info screen; success also carries a status message, failure nothing.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.UserInfoResponse;

public interface lMineView {

    void onError();

    void onGetUserInfoSuccess(UserInfoResponse userInfoResponse, String msg);
}
