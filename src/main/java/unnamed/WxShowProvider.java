/*
 * ARouter provider registered at "/wxshow/provider" that implements WxShowApi around an
 * accessibility service. handleWxCallShowRequest saves the requested call-show path, then either
 * sends the user to a fix page for a result or makes sure the service is running, and returns
 * which of the two happened. openAccessibilityGuide opens system settings and places a guide
 * screen with a tip on top of it. init does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import callshow.common.util.videoringtone.VideoRingtoneHelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomPermissionManager;
import com.tiger.wxshow.R;
import com.tiger.wxshow.service.WxShowAccessibilityService;
import com.obraren.tool.utils.PreferenceUtils;

@Route(path = "/wxshow/provider")
public class WxShowProvider implements WxShowApi {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isAccessibilityServiceEnabled(Context context) {
        return StatsReporter2.isServiceEnabled(context, WxShowAccessibilityService.class);
    }

    @Override
    public boolean handleWxCallShowRequest(Activity activity, int action, String callshowPath) {
        // The path is saved before the checks, so it is kept even when the user is sent to the fix
        // page.
        PreferenceUtils.putString("WEIXIN_CALL_SHOW", callshowPath);
        // 权限未齐全或无障碍服务未开启时跳转修复页，否则确保无障碍服务在运行
        if (!(VideoRingtoneHelper.isPermissionGranted(activity)||RomPermissionManager.areAllPermissionsGranted())
                || !StatsReporter2.isServiceEnabled(activity, WxShowAccessibilityService.class)) {
            // completion resolves the route's destination class and extras so a plain Intent can
            // be started for a result with action as the request code; false tells the caller the
            // request is not ready yet.
            Postcard postcard = ARouter.getInstance().build("/callshow/FixToolActivity")
                    .withString("fromPath", "wxCallShow");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(activity, postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            activity.startActivityForResult(intent, action);
            return false;
        } else {
            // The service is started only when no running service matches its canonical class
            // name.
            if (!StatsReporter2.isServiceRunning(activity, WxShowAccessibilityService.class.getCanonicalName())) {
                activity.startService(new Intent(activity, WxShowAccessibilityService.class));
            }
            return true;
        }
    }

    @Override
    public void openAccessibilityGuide(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            e.printStackTrace();
        }

        // Started after the settings screen, so the guide and its tip text appear on top of it.
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", AdErrorFormatter.builderOf("找到 ").append(activity.getString(R.string.wx_show_accessibility_name2))
                .append("，并打开权限").toString());
        activity.startActivity(intent);
    }
}
