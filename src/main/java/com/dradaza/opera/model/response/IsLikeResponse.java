/*
 * Maps the user's like or collect record through result and then favzan, whose only field is an
 * int id.
 */
package com.dradaza.opera.model.response;

/**
 * Like or collect record of the user
 */

public class IsLikeResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private FavzanBean favzan;

        public FavzanBean getFavzan() {
            return favzan;
        }

        public static class FavzanBean {

            /**
             * Reads 0 when favzan exists but has no id, and favzan itself may be null.
             */
            private int id;

            public int getId() {
                return id;
            }

        }
    }
}
