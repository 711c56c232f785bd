/*
 * Static helpers that read app metadata from PackageManager: the label or icon of any installed
 * package, and this app's own package name and version as JSON text.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * 应用信息
 */
@SuppressLint("NewApi")
public final class AppInfoUtils {
    /**
     * 获取应用名
     *
     * @param packageName 包名
     */
    public static String getAppName(Context context, String packageName) {
        // A null context or package name returns null at once, without touching PackageManager.
        if (context == null || packageName == null) {
            return null;
        }
        try {
            final PackageManager packageManger = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for a package that is not installed;
            // the catch below turns that into a null result.
            return (String) packageManger.getApplicationLabel(packageManger.getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用程序ICON图标
     *
     * @param packageName 包名
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            final PackageManager packageManger = context.getPackageManager();
            return packageManger.getApplicationInfo(packageName, 0).loadIcon(packageManger);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 本应用的包名与版本，JSON 文本
     */
    public static String getAppInfo(Context context) {
        // The object is created before the lookup, so a failed lookup still returns the text of an
        // empty JSON object.
        org.json.JSONObject info = new org.json.JSONObject();
        try {
            // Unlike the two methods above, there is no null check here, so context must be
            // non-null.
            android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("packageName", packageInfo.packageName);
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
