/*
 * Posts and loads comments for one live stream. Both methods read the live id from the static
 * MyApp.currentLiveId, so that field must hold the current stream before either is called. Posting
 * also reads the user token from UserManager.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.app.MyApp;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CommentLiveResponse;
import com.dradaza.opera.presenter.view.lLiveCommentView;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Live comments
 */

public class LiveCommentPresenter extends BasePresenter<lLiveCommentView> {

    public LiveCommentPresenter(lLiveCommentView view) {
        super(view);
    }


    public void addComment(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUserId());
            jsonObject.put("liveId", MyApp.currentLiveId);
            jsonObject.put("content", content);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        KLog.i(jsonObject.toString());
        // Appending an empty string turns the token and the live id into text; a null token
        // becomes the string null.
        addSubscription(mApiService.addLiveComment(UserManager.getUserToken()+"", MyApp.currentLiveId + "", content), new Subscriber<BaseResponse>() {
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
                // Any non-null response is passed on as success without checking its code.
                if (res != null) {
                    mView.onAddLiveCommentSuccess(res);
                } else {
                    mView.onError(null);
                }
            }
        });
    }
    public void getComment(){
        // The second argument is fixed at 1. Errors are only printed, so the view gets no callback
        // when loading fails.
        addSubscription(mApiService.getLiveComment(MyApp.currentLiveId,1), new Subscriber<CommentLiveResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CommentLiveResponse res) {
                // The response reaches the view without a null check.
                mView.onGetCommentSuccess(res);
            }
        });
    }
}
