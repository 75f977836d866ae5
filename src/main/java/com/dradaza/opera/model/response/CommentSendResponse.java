package com.dradaza.opera.model.response;

/**
 * Send comment result
 */

public class CommentSendResponse extends BaseResponse {
}
