/*
 * Posts a feedback text for the current user as a JSON body and reports the server's answer to the
 * view. The JSON holds userId and content. It is logged, then passed to getRequestBody to build
 * the body for addFeedback.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lFeedbackView;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Opinion feedback
 */

public class FeedBackPresenter extends BasePresenter<lFeedbackView> {

    public FeedBackPresenter(lFeedbackView view) {
        super(view);
    }

    public void addComment(String content) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed. The request still goes out with whatever fields were
        // added before the exception.
        try {
            jsonObject.put("userId", UserManager.getUserId());
            jsonObject.put("content", content);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        KLog.i(jsonObject.toString());
        addSubscription(mApiService.addFeedback(getRequestBody(jsonObject.toString())), new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(BaseResponse res) {
                // Any non-null response counts as success here, whatever its code.
                if (res != null) {
                    mView.onAddFeedbackSuccess(res);
                } else {
                    mView.onError(null);
                }
            }
        });
    }
}
