package unnamed

/** dp to whole pixels on the device's screen. */
fun dpToPx(dp: Int): Int = AdPathResolver.dpToPx(dp.toFloat())
