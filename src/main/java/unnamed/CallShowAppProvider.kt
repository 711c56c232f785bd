/*
 * Registers a call-show provider with ARouter so other modules can reach this app's ad and setup
 * hooks through the IAppProvider interface. Each method stands alone and holds no state between
 * calls, so callers may use them in any order.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.main.ad.MainAdViewModel

/**
 * Callers find this provider by this route path, so renaming it breaks their lookups.
 */
@Route(path = "/app/callShowAppProvider")
class CallShowAppProvider : IAppProvider {

    override fun setLifecycleEnabled(isEnabled: Boolean) {
        // The ad-enabled flag is stored in ActivityLifecycle, not in this provider.
        ActivityLifecycle.updateAdEnabled(isEnabled)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun isDebug(): Boolean {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // Always returns false, whatever the build type.
        return false
    }

    override fun preloadAd(activity: Activity) {
        // Each call builds a new MainAdViewModel from the activity's application, so nothing is
        // reused between preloads.
        MainAdViewModel(activity.application).loadBanner(activity)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun getProviderName(): String {
        val name = StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return name
    }

    /**
     * Does nothing, and ignores the context, which may be null.
     */
    override fun init(context: Context?) {
    }

}
