package com.xm.ark.base.net;

/** The common part of a server answer that RequestUtil parses: whether it succeeded, and its error code. */
public class BaseModel {

    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
