/*
 * Loads one page of past video or audio items of a given type and passes the page list to the
 * view.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.MediaListResponse;
import com.dradaza.opera.presenter.view.lMediaListView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Historical video/audio list
 */

public class MediaListPresenter extends BasePresenter<lMediaListView> {

    public MediaListPresenter(lMediaListView view) {
        super(view);
    }

    public void getMediaList(int type, int page, int pagesize) {
        // The fourth argument is fixed at 1; type, page and pagesize come from the caller.
        addSubscription(mApiService.getMediaList(type, page, pagesize, 1), new Subscriber<MediaListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(MediaListResponse res) {
                // Success needs a non-empty page list. For example, a response whose page list has
                // size 0 goes to onError with a fixed message, while a failed request passes null.
                if (res != null && res.getResult() != null && res.getResult().getContentPage() != null && res.getResult().getContentPage().getPage() != null && res.getResult().getContentPage().getPage().size() > 0) {
                    mView.onMediaListSuccess(res.getResult().getContentPage().getPage());

                } else {
                    mView.onError("暂无数据");
                }
            }
        });
    }

}
