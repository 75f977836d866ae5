/*
 * Callbacks for submitting feedback: a failure message or the add response.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;

public interface lFeedbackView {
    void onError(String msg);

    void onAddFeedbackSuccess(BaseResponse baseResponse);
}
