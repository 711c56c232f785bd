/*
 * Keeps the process-wide Application in a companion field and performs one-time app setup.
 * initialize must run before requireApplication, which otherwise throws
 * UninitializedPropertyAccessException, while getApplication returns null in that case. Besides
 * storing the Application, initialize calls ObjectBox.init, points StorageUtils.cacheDir at the
 * external files directory and installs default SmartRefreshLayout header and footer creators.
 */
package unnamed

import android.app.Application
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callshow.StringDecoder

class AppContext {
    companion object {
        private var application: Application? = null

        @JvmStatic
        fun getApplication(): Application? {
            val app = application
            for (i in 0 until 10) {
            }
            return app
        }

        @JvmStatic
        fun requireApplication(): Application {
            val app = application ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            for (i in 0 until 10) {
            }
            return app
        }
    }

    fun initialize(application: Application) {
        Companion.application = application

        ObjectBox.init(application)

        // getExternalFilesDir(null) returns null when shared storage is unavailable, so cacheDir
        // may end up null.
        StorageUtils.cacheDir = application.getExternalFilesDir(null)

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator.INSTANCE)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator.INSTANCE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
