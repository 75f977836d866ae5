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

            private int categoryId;
            private String categoryName;
            private int parentId;
            private String imageUrl;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public int getParentId() {
                return parentId;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
