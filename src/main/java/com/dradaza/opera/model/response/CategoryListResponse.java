/*
 * Maps a category response whose result holds categoryList, a list of id and name pairs.
 * getResult, then getCategoryList, leads to them, and each step returns null when its field was
 * never set.
 */
package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Sub categories
 */

public class CategoryListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {

            /**
             * Defaults to 0 when unset, so a real id of 0 cannot be told apart from a missing one.
             */
            private int categoryId;
            private String categoryName;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

        }
    }
}
