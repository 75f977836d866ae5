/*
 * Callbacks for live comments: loading yields the whole comment response, adding one a base
 * response, failures a message.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CommentLiveResponse;

public interface lLiveCommentView {
    void onError(String msg);

    void onGetCommentSuccess(CommentLiveResponse commentLiveResponse);

    void onAddLiveCommentSuccess(BaseResponse baseResponse);
}
