package com.dradaza.opera.model.response;

/**
 * A user as the server sends it (never with the password)
 */

public class User {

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
