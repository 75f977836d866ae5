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

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private int id;
            private String userPhone;
            private String userAliase;
            private String userName;
            private String headPic;
            private int userLevel;
            private String wxId;
            private String qqId;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getUserAliase() {
                return userAliase;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public String getWxId() {
                return wxId;
            }

            public String getQqId() {
                return qqId;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
