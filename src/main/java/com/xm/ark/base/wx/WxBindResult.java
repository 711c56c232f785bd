/*
 * Holds a bind outcome, either parsed from the server JSON or built locally for failures, then
 * serialized for the web handler. Code 0 means server success; -1 or an HTTP status means failure.
 */
package com.xm.ark.base.wx;

public class WxBindResult {

    private int code;

    private Object data;

    private String msg;

    private boolean success;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
