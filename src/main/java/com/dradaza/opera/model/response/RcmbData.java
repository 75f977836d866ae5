/*
 * Maps home recommendations as nested sections. result holds rcmb, a list of sections, each with a
 * title, a hasMore flag, an int type and rows. Each row has a row number and a list of items, the
 * leaf entries. An item carries content and category ids, a type, a user level, image and ext
 * urls, a title, a description and a create time. Only ItemsBean implements Serializable, and
 * setCategoryName is the only setter, so the category name is the one value code can change after
 * mapping.
 */
package com.dradaza.opera.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Home recommendations
 */

public class RcmbData extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Null when unset, and each step below it, rows and items, can be null in the same way.
         */
        private List<RcmbBean> rcmb;

        public List<RcmbBean> getRcmb() {
            return rcmb;
        }

        public static class RcmbBean {

            private String title;
            /**
             * Read through isHasMore, and false both when sent as false and when missing.
             */
            private boolean hasMore;
            /**
             * An int whose meaning is not fixed here, and it reads 0 when missing.
             */
            private int type;
            private List<RowsBean> rows;

            public String getTitle() {
                return title;
            }

            public boolean isHasMore() {
                return hasMore;
            }

            public int getType() {
                return type;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {

                /**
                 * Reads 0 when missing, and getRows returns rows in list order whatever their row
                 * values are.
                 */
                private int row;
                private List<ItemsBean> items;

                public int getRow() {
                    return row;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                /**
                 * Serializable, so a single item can be serialized on its own, without its section
                 * or row.
                 */
                public static class ItemsBean implements Serializable {

                    private int contentId;
                    private int contentType;
                    private int userLevel;
                    private String imageUrl;
                    private String extUrl;
                    private int categoryId;
                    private String categoryName;
                    private String title;
                    private String contentDesc;
                    private String createTime;

                    public int getContentId() {
                        return contentId;
                    }

                    public int getContentType() {
                        return contentType;
                    }

                    public int getUserLevel() {
                        return userLevel;
                    }

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public String getExtUrl() {
                        return extUrl;
                    }

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public String getCategoryName() {
                        return categoryName;
                    }

                    /**
                     * The one setter in this response tree, which lets code overwrite the mapped
                     * category name on an item.
                     */
                    public void setCategoryName(String categoryName) {
                        this.categoryName = categoryName;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getContentDesc() {
                        return contentDesc;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }
                }
            }
        }
    }
}
