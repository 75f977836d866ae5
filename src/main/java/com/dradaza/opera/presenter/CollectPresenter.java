/*
 * Loads the current user's collection list and deletes single collected items. The list call reads
 * the user id from UserManager. It then unwraps result, content page and page before handing the
 * page to the view. Deletion reports nothing to the view.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CollectListResponse;
import com.dradaza.opera.presenter.view.lCollectionView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Collection list
 */

public class CollectPresenter extends BasePresenter<lCollectionView> {

    public CollectPresenter(lCollectionView view) {
        super(view);
    }

    public void getCollectList() {
        // The values 2, 1 and 100 are fixed, so every call sends the same arguments after the user
        // id.
        addSubscription(mApiService.getCollections(UserManager.getUserId(),2, 1, 100), new Subscriber<CollectListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(CollectListResponse res) {
                // A null anywhere in the chain of response, result and content page counts as an
                // error, the same as a failed request.
                if (res != null && res.getResult() != null && res.getResult().getContentPage() != null) {
                    mView.onGetCollectListSuccess(res.getResult().getContentPage().getPage());
                } else {
                    mView.onError(null);
                }
            }
        });
    }
    public void deleteCollect(int id) {
        // Neither outcome reaches the view: errors are only printed and the response is ignored.
        addSubscription(mApiService.deleteCollect(id), new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse res) {
            }
        });
    }
}
