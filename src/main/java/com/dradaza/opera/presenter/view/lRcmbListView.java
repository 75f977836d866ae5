package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.RcmbData;

import java.util.List;

/**
 * Callbacks for the recommendation list; success also carries a status message.
 */
public interface lRcmbListView {
    void onError();

    void onGetRcmbListSuccess(List<RcmbData.ResultBean.RcmbBean> rcmbList,String msg);
}
