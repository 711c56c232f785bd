/*
 * A shared singleton that stores one AppProvider for other code to set and read, and proceed
 * receives the Activity to continue from. Setting null is allowed and clears the stored provider.
 */
package unnamed

import android.app.Activity

/**
 * 持有应用注册的 AppProvider：广告关闭或失败后由它接着走应用自己的下一步
 */
class ProviderManager private constructor() {

    interface AppProvider {
        fun proceed(activity: Activity)
    }

    private var appProvider: AppProvider? = null

    fun getAppProvider(): AppProvider? = appProvider

    fun setAppProvider(provider: AppProvider?) {
        appProvider = provider
    }

    companion object {
        private val instance = ProviderManager()

        @JvmStatic
        fun getInstance(): ProviderManager = instance
    }
}
