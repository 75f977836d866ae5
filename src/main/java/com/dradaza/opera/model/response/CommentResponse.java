package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Comment list
 */

public class CommentResponse extends BaseResponse {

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

                private int id;
                private int categoryContentId;
                private int liveId;
                private int userId;
                private String userAliase;
                private String headPic;
                private String content;
                private int status;
                private String createTime;

                public int getId() {
                    return id;
                }

                public int getCategoryContentId() {
                    return categoryContentId;
                }

                public int getLiveId() {
                    return liveId;
                }

                public int getUserId() {
                    return userId;
                }

                public String getUserAliase() {
                    return userAliase;
                }

                public String getHeadPic() {
                    return headPic;
                }

                public String getContent() {
                    return content;
                }

                public int getStatus() {
                    return status;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
