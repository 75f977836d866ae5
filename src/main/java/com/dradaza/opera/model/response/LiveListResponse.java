/*
 * Maps the live room list through result, contentPage and page. Each entry holds an id, an rtmpUrl
 * string, a user alias, a title, a summary and an image url.
 */
package com.dradaza.opera.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Live room list
 */

public class LiveListResponse extends BaseResponse {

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

            public List<PageBean> getPage() {
                return page;
            }

            /**
             * Only this class implements Serializable, so one entry can be serialized on its own,
             * while its enclosing response classes cannot.
             */
            public static class PageBean implements Serializable {

                private int id;
                /**
                 * Kept exactly as given, and nothing here checks its format.
                 */
                private String rtmpUrl;
                private String userAliase;
                private String title;
                private String summary;
                private String imgUrl;

                public int getId() {
                    return id;
                }

                public String getRtmpUrl() {
                    return rtmpUrl;
                }

                public String getUserAliase() {
                    return userAliase;
                }

                public String getTitle() {
                    return title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

            }
        }
    }
}
