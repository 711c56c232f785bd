/*
 * Keeps one string in preferences behind a single shared instance; every read and write goes
 * straight to PreferenceUtils, and a read returns an empty string when nothing is stored.
 */
package unnamed

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils

class CachedStringStore private constructor() {
    private val cacheKey = StringDecoder.decode("")

    companion object {
        val instance = CachedStringStore()
    }

    var cachedValue: String
        get() = PreferenceUtils.getString(cacheKey, "")
        set(value) {
            PreferenceUtils.putString(cacheKey, value)
        }
}
