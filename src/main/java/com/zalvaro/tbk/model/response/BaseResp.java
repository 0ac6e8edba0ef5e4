package com.zalvaro.tbk.model.response;

/**
 * 文件描述：接口返回基类 {code, message, data}
 * code 0 means success; the Resp classes below only fix the type of data.
 */
public class BaseResp<T> {
    /**
     * code is an Integer, so callers check it for null before comparing it with 0.
     */
    private Integer code = null;
    private String message = null;
    private T data = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
