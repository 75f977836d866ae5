/*
 * Callbacks for requesting a code: a failure message or the response.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;

public interface lGetCodeView {
    void onError(String msg);

    void onGetCodeSuccess(BaseResponse baseResponse);
}
