/*
 * Callbacks for login: account login and third-party login each deliver their own response type,
 * and failures deliver a message.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.LoginResponse;
import com.dradaza.opera.model.response.ThirdLoginResponse;

public interface lLoginView {
    void onError(String msg);


    void onLoginSuccess(LoginResponse loginResponse);

    void onThirdLoginSuccess(ThirdLoginResponse thirdLoginResponse);
}
