package com.dradaza.opera.model.response;

/**
 * A comment on a content or in a live room
 */

public class Comment {

    private String userAliase;
    private String headPic;
    private String content;
    private String createTime;

    public String getUserAliase() {
        return userAliase;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
