/*
 * Callbacks for the collection list; success gets just the page items unwrapped from the response.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.CollectListResponse;

import java.util.List;

public interface lCollectionView {
    void onError(String msg);

    void onGetCollectListSuccess(List<CollectListResponse.ResultBean.ContentPageBean.PageBean> pageBeanList);
}
