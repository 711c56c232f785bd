package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;

/**
 * Result code and message of a function call.
 */
public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The failure of a request: its HTTP status when the server answered, else -1, with the error's message. */
    public static CommonResp dealByVolleyError(VolleyError error) {
        int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new CommonResp(code, error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
