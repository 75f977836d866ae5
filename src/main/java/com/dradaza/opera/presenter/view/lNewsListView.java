package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.SelectVideoResponse;

/**
 * Callbacks for the news list; success also carries a status message, and failure carries no message.
 */
public interface lNewsListView {


    void onError();

    void onGetNewsListSuccess(SelectVideoResponse selectVideoResponse, String msg);
}
