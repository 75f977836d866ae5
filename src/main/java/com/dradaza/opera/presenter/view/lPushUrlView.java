/*
 * Callbacks for the push URL: the result part on success, otherwise a message.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.PushUrlResponse;

public interface lPushUrlView {
    void onError(String msg);

    void onGetUrlSuccess(PushUrlResponse.ResultBean resultBean);
}
