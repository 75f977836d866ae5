/*
 * Callbacks for the media list; success gets only the page items, failure a message.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.MediaListResponse;

import java.util.List;

public interface lMediaListView {
    void onError(String msg);

    void  onMediaListSuccess(List<MediaListResponse.ResultBean.ContentPageBean.PageBean> contentPageBeanList);
}
