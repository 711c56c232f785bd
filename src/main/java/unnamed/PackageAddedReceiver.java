/*
 * Broadcast receiver tied to a DownloadHelper. For a broadcast with the expected action, it takes
 * the package name from the intent data and, if the helper is still tracking it, launches that
 * app, stops tracking it and lets the helper release itself if idle.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

class PackageAddedReceiver extends BroadcastReceiver {
    final DownloadHelper manager;

    PackageAddedReceiver(DownloadHelper downloadHelper) {
        manager = downloadHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(StringDecoder.decode(""))) {
            // For package broadcasts the data URI has the package scheme, so the scheme-specific
            // part is the bare package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (manager.retainedTags.contains(packageName)) {
                AppUtils.launchApp(context, packageName);
                // Removed before releaseIfIdle so the helper can see its tracking set without this
                // package.
                manager.retainedTags.remove(packageName);
                DownloadHelper.releaseIfIdle(manager);
            }
        }
    }
}
