/*
 * Loads the live stream list with fixed arguments and passes its result to the view. When the
 * request fails or comes back empty, the view gets an error message instead.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.LiveListResponse;
import com.dradaza.opera.presenter.view.lLiveListView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Live streaming list
 */

public class LiveListPresenter extends BasePresenter<lLiveListView> {

    public LiveListPresenter(lLiveListView view) {
        super(view);
    }

    public void getLiveList() {
        // The values 1, 100 and 0 are fixed, so this presenter sends the same request every time.
        addSubscription(mApiService.getLiveList(1, 100,0), new Subscriber<LiveListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(LiveListResponse res) {
                // A null response or result goes to onError with the server's message.
                if (res != null && res.getResult() != null) {
                    mView.onGetLiveListSuccess(res.getResult());
                } else {
                    // When res itself is null there is no content to pass, so the view receives
                    // null, as it does for a failed request.
                    mView.onError(res != null ? res.getContent() : null);
                }
            }
        });
    }
}
