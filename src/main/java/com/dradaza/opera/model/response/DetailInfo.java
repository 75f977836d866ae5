/*
 * Maps one content's detail through result and then categoryContentInfo. That holds the title,
 * type, description, images, create time, browse count, source title, the body in categoryContent,
 * and videoList, a list of video id and movie name pairs. ImageTextDetailActivity shows the title,
 * cuts createTime to its first ten characters, and loads categoryContent into a WebView, using an
 * empty string when it is null.
 */
package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Content detail
 */

public class DetailInfo extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private CategoryContentInfoBean categoryContentInfo;

        public CategoryContentInfoBean getCategoryContentInfo() {
            return categoryContentInfo;
        }

        public static class CategoryContentInfoBean {

            private int categoryContentId;
            private int categoryId;
            private String categoryTitle;
            private int contentType;
            private String contentDesc;
            private String contentImages;
            /**
             * ImageTextDetailActivity keeps only the first 10 characters of this when it is
             * longer, so a 19-character value shows as its first 10.
             */
            private String createTime;
            private int browseNum;
            private String sourceTitle;
            /**
             * The HTML fragment that ImageTextDetailActivity wraps in a page sized to the screen
             * width before loading it.
             */
            private String categoryContent;
            /**
             * Null, not empty, when unset, so check it before iterating.
             */
            private List<VideoListBean> videoList;

            public int getCategoryContentId() {
                return categoryContentId;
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

            public String getContentDesc() {
                return contentDesc;
            }

            public String getContentImages() {
                return contentImages;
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

            public String getCategoryContent() {
                return categoryContent;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public static class VideoListBean {

                /**
                 * Same names and types as the videoId and movieName fields of MediaRecord.
                 */
                private String videoId;
                private String movieName;

                public String getVideoId() {
                    return videoId;
                }

                public String getMovieName() {
                    return movieName;
                }
            }
        }
    }
}
