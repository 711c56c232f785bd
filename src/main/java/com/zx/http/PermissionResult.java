package com.zx.http;

import com.zx.sdk.api.PermissionCallback;

/** Keeps the user's answer in {@link PermissionTaskOwner} and hands it on to the caller's callback. */
public class PermissionResult implements PermissionCallback {
    public final PermissionCallback callback;

    public PermissionResult(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthorized() {
        PermissionTaskOwner.Holder.instance.authorized = true;
        callback.onAuthorized();
    }

    @Override
    public void onUnauthorized() {
        PermissionTaskOwner.Holder.instance.authorized = false;
        callback.onUnauthorized();
    }
}
