package com.dradaza.opera.jpush;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a push message (the JSON in the message extra), also posted on EventBus.
 * {"contentType":3,"contentId":12,"title":"...","contentDes":"..."}
 */
public class PushMediaItem {

    // content type: 1 = image/text, 2 = common message, 3 = video
    @SerializedName("contentType")
    private int contentTpye;
    private int contentId;
    private String title;
    private String contentDes;

    public int getContentTpye() {
        return contentTpye;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContentDes() {
        return contentDes;
    }
}
