/*
 * Maps a password login whose result carries a token string and the User, each null when absent.
 */
package com.dradaza.opera.model.response;

/**
 * Password login
 */

public class LoginResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String token;
        private User user;

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }
    }
}
