/*
 * Keeps a single saved first-show time for the launch guide and checks whether it falls within
 * today.
 */
package com.quavafen.callmodule.guide

import callshow.common.util.ext.CalendarExt
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import java.util.Calendar

object GuideTimer {
	private val storageKey = StringDecoder.decode("")
	private var shownToday = false

	/**
	 * 未记录过显示时间，或记录时间不早于当日起始时间时返回 true
	 */
	fun isWithinDailyWindow(): Boolean {
		val lastShownTime = getLastShownTime()
		// With no time recorded, or a time at or after today's start from CalendarExt, the result
		// is true. A time recorded yesterday gives false.
		val shouldShow = if (lastShownTime == 0L) {
			true
		} else {
			val dayStartTime = CalendarExt.startOfDayMillis(Calendar.getInstance())
			lastShownTime >= dayStartTime
		}
		return shouldShow
	}

	/**
	 * 本次运行中是否首次记录了显示时间
	 */
	fun getShownToday(): Boolean {
		return shownToday
	}

	/**
	 * 尚未记录时，记录开屏引导显示时间
	 */
	fun markShown() {
		// Writes only while nothing is stored, so after the first call the time never changes and
		// shownToday stays false in later processes.
		if (getLastShownTime() == 0L) {
			shownToday = true
			PreferenceUtils.putLong(storageKey, System.currentTimeMillis())
		}
	}

	/**
	 * 获取上次开屏引导显示时间
	 */
	fun getLastShownTime(): Long {
		return PreferenceUtils.getLong(storageKey, 0L)
	}
}
