package com.dradaza.opera.model.response;

/**
 * A comment on a content or in a live room
 */

public class Comment {

    private int id;
    private int categoryContentId;
    private int liveId;
    private int userId;
    private String userAliase;
    private String headPic;
    private String content;
    private int status;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getCategoryContentId() {
        return categoryContentId;
    }

    public int getLiveId() {
        return liveId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserAliase() {
        return userAliase;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
