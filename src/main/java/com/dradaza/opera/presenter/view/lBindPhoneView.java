/*
 * Callbacks for binding a phone: failure message, code-request response, login response.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;

public interface lBindPhoneView {
    void onError(String msg);

    void onGetCodeSuccess(BaseResponse baseResponse);

    void onLoginSuccess(BaseResponse baseResponse);
}
