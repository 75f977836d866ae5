/*
 * Maps the collection list by nesting result, then contentPage, then page. page is a list of
 * PageBean, and each PageBean carries every ContentItem field plus its own id.
 */
package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Collection list
 */

public class CollectListResponse extends BaseResponse {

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
             * This is null, not empty, when unset, so a caller walking result, contentPage and
             * page must check each step.
             */
            private List<PageBean> page;

            public List<PageBean> getPage() {
                return page;
            }

            /**
             * A collected content: id is the collection record's id, contentId the content's.
             */
            public static class PageBean extends ContentItem {

                private int id;

                public int getId() {
                    return id;
                }

            }
        }
    }
}
