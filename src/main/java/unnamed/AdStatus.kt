/*
 * Answers whether ads may load and show, by asking AdPathResolver.
 */
package unnamed

/** 广告是否可以加载、展示 */
object AdStatus {
    @JvmStatic
    fun isReady(): Boolean = AdPathResolver.isAdEnabled()
}
