package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Search result
 */

public class SearchResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private ContentPageBean contentPage;

        public ContentPageBean getContentPage() {
            return contentPage;
        }

        public static class ContentPageBean {

            private List<PageBean> page;
            private int pageNum;
            private int pageSize;
            private int total;

            public List<PageBean> getPage() {
                return page;
            }

            public int getPageNum() {
                return pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotal() {
                return total;
            }

            public static class PageBean {

                private int categoryContentId;
                private int contentId;
                private int categoryId;
                private String categoryTitle;
                private int contentType;
                private int userLevel;
                private String contentDesc;
                private String contentImages;
                private List<ImagesListBean> imagesList;
                private String createTime;
                private int browseNum;
                private String sourceTitle;

                public int getCategoryContentId() {
                    return categoryContentId;
                }

                public int getContentId() {
                    return contentId;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public String getCategoryTitle() {
                    return categoryTitle;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getUserLevel() {
                    return userLevel;
                }

                public String getContentDesc() {
                    return contentDesc;
                }

                public String getContentImages() {
                    return contentImages;
                }

                public List<ImagesListBean> getImagesList() {
                    return imagesList;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getBrowseNum() {
                    return browseNum;
                }

                public String getSourceTitle() {
                    return sourceTitle;
                }

                public static class ImagesListBean {

                    private String imageUrl;

                    public String getImageUrl() {
                        return imageUrl;
                    }
                }
            }
        }
    }
}
