/*
 * Callbacks for code login: the code request yields a base response, the login its own response
 * type.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.LoginSmsResponse;

public interface lLoginSmsView {
    void onError(String msg);

    void onGetCodeSuccess(BaseResponse baseResponse);

    void onLoginSuccess(LoginSmsResponse loginSmsResponse);
}
