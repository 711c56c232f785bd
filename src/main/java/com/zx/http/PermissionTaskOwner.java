package com.zx.http;

import android.os.Handler;
import android.os.Looper;

/** The user's answer to the SDK's consent dialog: none yet, consented or refused. */
public class PermissionTaskOwner {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Null until the user answers the dialog. */
    public volatile Boolean authorized;

    public static final class Holder {
        public static final PermissionTaskOwner instance = new PermissionTaskOwner();
    }

    public boolean needsDialog() {
        return authorized == null;
    }

    public boolean isAuthorized() {
        return Boolean.TRUE.equals(authorized);
    }
}
