/*
 * Fetches the home page recommendation list and caches the whole response as JSON in preferences
 * under the key rcmb. It then hands the list to the view.
 */
package com.dradaza.opera.presenter;

import com.google.gson.Gson;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.presenter.view.lRcmbListView;
import com.dradaza.opera.utils.PreUtils;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Home page video list Presenter
 */

public class HomeListPresenter extends BasePresenter<lRcmbListView> {

    public HomeListPresenter(lRcmbListView view) {
        super(view);
    }

    public void getHomeRcmb() {
        addSubscription(mApiService.getRcmb(), new Subscriber<RcmbData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(RcmbData res) {
                KLog.i("");
                // The cache write happens before the null checks, so it runs even when the result
                // is later rejected. Gson writes the text null for a null response.
                PreUtils.putString("rcmb", new Gson().toJson(res));
                // A null response, null result or null list goes to onError().
                if (res != null && res.getResult() != null && res.getResult().getRcmb() != null) {
                    KLog.i(res.getResult().getRcmb());
                    mView.onGetRcmbListSuccess(res.getResult().getRcmb(), "获取数据成功");
                } else {
                    mView.onError();
                }
            }
        });
    }
}
