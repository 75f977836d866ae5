/*
 * Maps a third-party login, where result holds only the User, with no token field.
 */
package com.dradaza.opera.model.response;

/**
 * Third party login
 */

public class ThirdLoginResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private User user;

        public User getUser() {
            return user;
        }
    }
}
