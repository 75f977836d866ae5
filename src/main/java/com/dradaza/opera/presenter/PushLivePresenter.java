/*
 * Requests a live-stream push address for a user, sending title, summary and image URL in one
 * call, and reports the result to lPushUrlView. A failed request reaches onError with null. A
 * reply without a result passes the server's content text, or null, to the same onError. The view
 * must therefore accept a null message.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.PushUrlResponse;
import com.dradaza.opera.presenter.view.lPushUrlView;
import com.socks.library.KLog;

import rx.Subscriber;

public class PushLivePresenter extends BasePresenter<lPushUrlView> {
    public PushLivePresenter(lPushUrlView mView) {
        super(mView);
    }

    public void getPushUrl(int userId, String title, String summary, String imgUrl) {
        Subscriber<PushUrlResponse> subscriber = new Subscriber<PushUrlResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(PushUrlResponse response) {
                // A response without a result is an error; the view gets the server's message.
                if (response != null&& response.getResult()!= null){
                        mView.onGetUrlSuccess(response.getResult());
                } else {
                    mView.onError(response != null ? response.getContent() : null);
                }

            }
        };

        addSubscription(mApiService.getPushUrl(
                userId, title, summary, imgUrl), subscriber);

    }
}
