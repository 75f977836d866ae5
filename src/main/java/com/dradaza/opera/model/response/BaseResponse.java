/*
 * Common envelope of every response class here: an int code and a content string, exposed only
 * through getters.
 */
package com.dradaza.opera.model.response;

/**
 * Base response: code and message
 */

public class BaseResponse {

    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
