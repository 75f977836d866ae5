/*
 * Maps a like count through result and then count, an int that reads 0 both when sent as zero and
 * when missing.
 */
package com.dradaza.opera.model.response;

/**
 * Like count
 */

public class LikeNumResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
