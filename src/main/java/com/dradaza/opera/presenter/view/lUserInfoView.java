package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;

/**
 * Callbacks for editing user info; success also carries a status message, and failure carries no
 * message.
 */
public interface lUserInfoView {
    void onError();

    void onEditUserInfoSuccess(BaseResponse baseResponse, String msg);
}
