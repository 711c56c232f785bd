/*
 * Checks the floating-window permission by calling AppOpsManager.checkOp through reflection, with
 * op code 24, the calling uid and this package. Only MODE_ALLOWED returns true. Any other mode, or
 * any reflection or invocation failure, returns false. The other PermissionChecker members are
 * left to subclasses.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OverlayPermissionChecker implements PermissionHelper.PermissionChecker {
    /**
     * 通过反射调用 checkOp 判断是否开启了悬浮窗权限
     *
     * @return true 表示拥有悬浮窗权限
     */
    @Override
    public boolean hasPermission(Context context) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = AppOpsManager.class.getDeclaredMethod(
                    "checkOp", int.class, int.class, String.class);
            int property = (Integer) method.invoke(manager, 24, Binder.getCallingUid(),
                    context.getPackageName());
            if (property == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        return false;
    }
}
