package com.dradaza.opera.model.response;

/**
 * Live push address
 */

public class PushUrlResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String pushUrl;
        private String rtmpUrl;
        private String title;
        private String summary;
        private String imgUrl;
        private int status;

        public int getId() {
            return id;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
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

        public int getStatus() {
            return status;
        }
    }
}
