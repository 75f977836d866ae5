/*
 * Maps a video's play urls. result holds url, a list of entries, each with a definition, a format
 * and a playUrl string. Entries stay in list order, and nothing here sorts or removes duplicates.
 */
package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Play urls of a video
 */

public class VideoUrlInfo extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<UrlBean> url;

        public List<UrlBean> getUrl() {
            return url;
        }

        public static class UrlBean {

            private String definition;
            private String format;
            private String playUrl;

            public String getDefinition() {
                return definition;
            }

            public String getFormat() {
                return format;
            }

            public String getPlayUrl() {
                return playUrl;
            }
        }
    }
}
