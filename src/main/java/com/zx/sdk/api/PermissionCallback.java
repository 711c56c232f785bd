package com.zx.sdk.api;

/** The user's answer to the SDK's consent dialog. */
public interface PermissionCallback {
    void onAuthorized();

    void onUnauthorized();
}
