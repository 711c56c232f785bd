package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.tool.bucket.AppConfigStore;
import com.obraren.tool.utils.AndroidUtils;

public class ActivityLifecycleListener implements LifecycleTracker.LifecycleListener {
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onBackground(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCreated(Activity activity) {
        if (!TextUtils.isEmpty(SettingsStore.getCachedValue()) && !SettingsStore.getCachedFlag() && !AppConfigStore.getInstance().isBlocked() && SettingsStore.getInitialized() && !SettingsStore.getAllowed()) {
            if (AppConfigStore.getInstance().getExcludedActivityClasses() == null || !AppConfigStore.getInstance().getExcludedActivityClasses().contains(activity.getClass())) {
                AndroidUtils.excludeTaskFromRecents(activity, AppConfigStore.getInstance().getExcludedActivityClasses());
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onForeground(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
