package callshow.common.util.ext

import com.blankj.utilcode.util.SizeUtils

/** This many dp in pixels. */
val Int.px: Int
    get() = SizeUtils.dp2px(toFloat())
