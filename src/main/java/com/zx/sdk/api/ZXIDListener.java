package com.zx.sdk.api;

/** Answer of a ZXID request. */
public interface ZXIDListener {
    void onSuccess(ZXID zxid);

    void onFailed(int code, String message);
}
