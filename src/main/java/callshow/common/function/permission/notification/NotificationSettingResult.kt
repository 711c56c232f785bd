/*
 * An activity-result contract that opens this app's notification settings and reports nothing
 * back.
 */
package callshow.common.function.permission.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * 打开本应用的系统通知设置；返回后由调用方重新读取通知开关
 */
class NotificationSettingResult : ActivityResultContract<Unit?, Unit>() {

    override fun createIntent(context: Context, input: Unit?): Intent {
        // From Android 8.0 the notification settings page takes the package as an extra; older
        // versions open the app details page with a package: URI instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {
    }
}
