/*
 * Maps an SMS-code login. Unlike LoginResponse, its result holds only the User and has no token
 * field.
 */
package com.dradaza.opera.model.response;

/**
 * SMS code login
 */

public class LoginSmsResponse extends BaseResponse {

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
