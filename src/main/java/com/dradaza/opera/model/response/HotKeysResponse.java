/*
 * Maps hot search words through result, contentPage and page, a list whose entries each hold only
 * a title string.
 */
package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Hot search words
 */

public class HotKeysResponse extends BaseResponse {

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

            /**
             * Null when unset, so a caller must check it before iterating.
             */
            private List<PageBean> page;

            public List<PageBean> getPage() {
                return page;
            }

            public static class PageBean {

                private String title;

                public String getTitle() {
                    return title;
                }

            }
        }
    }
}
