/*
 * Carries a server failure as a Volley error: the message comes from the constructor, and a code,
 * error code and toast message are set afterwards.
 */
package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/**
 * 服务端自定义的错误：请求成功但返回的结果标记为失败
 */
public class CommonServerError extends VolleyError {

    /**
     * Stays 0 until setCode is called.
     */
    private int code;
    private int errorCode;
    private String toastMsg;

    public CommonServerError(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
