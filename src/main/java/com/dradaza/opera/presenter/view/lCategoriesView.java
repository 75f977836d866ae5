/*
 * Callbacks for a category list: the full response, or a failure message.
 */
package com.dradaza.opera.presenter.view;

import com.dradaza.opera.model.response.CategoryListResponse;

public interface lCategoriesView {
    void onCategoriesSuccess(CategoryListResponse categoriesResponse);

    void onError(String msg);
}
