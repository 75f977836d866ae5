package com.dradaza.opera.model.response;

/**
 * Response with a result of any type
 */

public class ResultResponse<T> extends BaseResponse {
}
