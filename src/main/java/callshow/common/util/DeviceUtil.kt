/*
 * Device checks: an OPPO ROM test and a screen-size test for tablets.
 */
package callshow.common.util

import android.content.res.Configuration
import android.content.res.Resources
import com.blankj.utilcode.util.RomUtils

/**
 * 设备判断
 */
object DeviceUtil {

    /** 系统推送（欢太推送）只在 OPPO 系的机器上可用 */
    @JvmStatic
    fun isPushSupported(): Boolean = RomUtils.isOppo()

    /** 屏幕尺寸属于大屏或更大时视为平板 */
    @JvmStatic
    fun isTablet(): Boolean {
        // Reads the system configuration masked to its size bits; a NORMAL screen is below LARGE
        // and gives false.
        val size = Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
