package com.dradaza.opera.model.response;

/**
 * A user as the server sends it (never with the password)
 */

public class User {

    private int id;
    private String userPhone;
    private String userAliase;
    private String headPic;
    private int userLevel;

    public int getId() {
        return id;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAliase() {
        return userAliase;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getUserLevel() {
        return userLevel;
    }

}
