/*
 * Loads one page of selected news items for a user type and hands the whole SelectVideoResponse to
 * lNewsListView, along with a fixed success message. Failures are logged and signalled by onError.
 * The view receives the raw response and does its own checks on it.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.SelectVideoResponse;
import com.dradaza.opera.presenter.view.lNewsListView;
import com.socks.library.KLog;

import rx.Subscriber;

public class SelectNewsPresenter extends BasePresenter<lNewsListView> {
    public SelectNewsPresenter(lNewsListView mView) {
        super(mView);
    }

    public void getNewsList(int page, int userType){
        Subscriber<SelectVideoResponse> subscriber =new Subscriber<SelectVideoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(SelectVideoResponse selectVideoResponse) {
                mView.onGetNewsListSuccess(selectVideoResponse,"加载成功");
            }
        };
        // userType is sent as the mode; the size and category are fixed at 20 and 69.
        addSubscription(mApiService.getSelectNewList(page,20,69,userType), subscriber);
    }
}
