/*
 * Callbacks for changing a password: failure message, code-request response, change response.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;

public interface lChangePwdView {
    void onError(String msg);

    void onGetCodeSuccess(BaseResponse baseResponse);

    void onChangePwdSuccess(BaseResponse baseResponse);
}
