/*
 * Fetches the category list for an id and passes the raw response to the view. On failure it logs
 * the error and calls onError(null). It holds no state of its own beyond what the base presenter
 * provides.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.CategoryListResponse;
import com.dradaza.opera.presenter.view.lCategoriesView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Categories list
 */

public class CategoryListPresenter extends BasePresenter<lCategoriesView> {
    public CategoryListPresenter(lCategoriesView view) {
        super(view);
    }

    public void getCategoriesList(int id) {
        addSubscription(mApiService.getCategoryList(id), new Subscriber<CategoryListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.i(e.getLocalizedMessage());
                mView.onError(null);
            }

            @Override
            public void onNext(CategoryListResponse res) {
                mView.onCategoriesSuccess(res);
            }
        });
    }
}
