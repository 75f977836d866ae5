/*
 * Loads one page of selected videos, 20 per page, for a user type and hands the whole
 * SelectVideoResponse to lNewsListView. It uses the same view interface and response type as
 * SelectNewsPresenter. It calls getSelectVideoList instead, which takes no category argument.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.SelectVideoResponse;
import com.dradaza.opera.presenter.view.lNewsListView;
import com.socks.library.KLog;

import rx.Subscriber;

public class SelectVideosPresenter extends BasePresenter<lNewsListView> {
    public SelectVideosPresenter(lNewsListView mView) {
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
        addSubscription(mApiService.getSelectVideoList(page,20,userType), subscriber);
    }
}
