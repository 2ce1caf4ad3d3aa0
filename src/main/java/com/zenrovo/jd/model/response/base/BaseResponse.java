/*
 * Generic envelope that JsonCallback parses every answer into; data takes the type named by the
 * callback's type argument, e.g. BaseResponse<QueryRegisterStateResponse>.
 */
package com.zenrovo.jd.model.response.base;

/**
 * 接口返回的统一外层：code（成功为 API.SUCCESS）、msg、data
 */

public class BaseResponse<T> {

    /**
     * A String, so success is tested with equals, as JsonCallback does, not with ==.
     */
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
