/*
 * Callbacks for the live list: success receives the result part, failure a message.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.LiveListResponse;

public interface lLiveListView {
    void onError(String msg);

    void onGetLiveListSuccess(LiveListResponse.ResultBean resultBean);
}
