/*
 * Maps an image upload, where result holds one url string that is null when absent.
 */
package com.dradaza.opera.model.response;

/**
 * Image upload
 */

public class UploadImgResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
