/*
 * Maps user info through result and then user, a UserBean that adds nothing to User. It carries an
 * id, a phone, an alias, a head picture and a level.
 */
package com.dradaza.opera.model.response;

/**
 * User info
 */

public class UserInfoResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean extends User {
        }
    }
}
