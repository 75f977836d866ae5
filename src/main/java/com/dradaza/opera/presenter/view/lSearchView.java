/*
 * Callbacks for searching and for hot keys; both successes deliver unwrapped page item lists, and
 * both requests share a single message-carrying error callback.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.HotKeysResponse;
import com.dradaza.opera.model.response.SearchResponse;

import java.util.List;

public interface lSearchView {
    void onError(String msg);

    void onSearchSuccess(List<SearchResponse.ResultBean.ContentPageBean.PageBean> pageBeans);

    void onGetHotKeysSuccess(List<HotKeysResponse.ResultBean.ContentPageBean.PageBean> pageBeans);
}
