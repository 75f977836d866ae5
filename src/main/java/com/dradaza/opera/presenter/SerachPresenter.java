/*
 * Backs a search screen with two independent requests: getHotKeys fetches suggested keywords, and
 * search runs a keyword query page by page. Both read result.contentPage.page from the reply and
 * hand that list to lSearchView. The view can call them in any order.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.HotKeysResponse;
import com.dradaza.opera.model.response.SearchResponse;
import com.dradaza.opera.presenter.view.lSearchView;
import com.socks.library.KLog;

import rx.Subscriber;

public class SerachPresenter extends BasePresenter<lSearchView> {
    public SerachPresenter(lSearchView mView) {
        super(mView);
    }


    //获取热词搜索

    /**
     * 热词搜索
     */
    public void getHotKeys(){
        Subscriber<HotKeysResponse> subscriber=new Subscriber<HotKeysResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
            }

            @Override
            public void onNext(HotKeysResponse hotKeysResponse) {
                // Any missing level in the chain leaves the view untouched, and failures are only
                // logged, so the view gets no hot-key callback in either case.
                if (hotKeysResponse==null
                        ||hotKeysResponse.getResult()==null
                        ||hotKeysResponse.getResult().getContentPage()==null
                        ||hotKeysResponse.getResult().getContentPage().getPage()==null){
                }else {
                    mView.onGetHotKeysSuccess(hotKeysResponse.getResult().getContentPage().getPage());
                }

            }
        };
        addSubscription(mApiService.getHotKeysData(),subscriber);
    }

    /**
     * 搜索关键字
     */
    public void search(String keys,int page){
        Subscriber<SearchResponse> subscriber=new Subscriber<SearchResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError("");
            }

            @Override
            public void onNext(SearchResponse response) {
                mView.onSearchSuccess(response.getResult().getContentPage().getPage());

            }
        };
        // The page is passed through as given and the page size is fixed at 20, so page 2 covers
        // results 21 to 40 if pages start at 1.
        addSubscription(mApiService.search(keys,page,20),subscriber);
    }
}
