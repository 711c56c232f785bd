package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Stand-in for XXPermissions (com.hjq.permissions), not served by the registry; the app calls it under this
 * shrunk name. Only the call the app makes: whether every permission of a list is granted.
 */
public final class o0OO00o0 {

    private o0OO00o0() {
    }

    public static boolean ooOoo0O(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
