/*
 * Returns the signatures of an installed package, or null when its package info can't be read.
 */
package com.zx.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureUtil {
    @SuppressWarnings("deprecation")
    public static Signature[] getSignatures(String packageName) {
        PackageInfo info = PackageInfoHelper.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info == null ? null : info.signatures;
    }
}
