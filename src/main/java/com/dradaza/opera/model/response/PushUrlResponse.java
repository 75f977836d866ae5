/*
 * Maps the live push address, where result holds one pushUrl string that is null when absent.
 */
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

        private String pushUrl;

        public String getPushUrl() {
            return pushUrl;
        }

    }
}
