package callshow.common.util.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** 日期文本，如 2024-01-31 */
fun Calendar.toDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time)

/** 星期几的名称，如 星期三 */
fun Calendar.toWeekString(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(time)

/** 当天 0 点的毫秒时间 */
fun Calendar.startOfDayMillis(): Long {
    val start = clone() as Calendar
    start.set(Calendar.HOUR_OF_DAY, 0)
    start.set(Calendar.MINUTE, 0)
    start.set(Calendar.SECOND, 0)
    start.set(Calendar.MILLISECOND, 0)
    return start.timeInMillis
}

/** 供以 CalendarExt.xxx(calendar) 形式调用 */
object CalendarExt {

    @JvmStatic
    fun toDateString(calendar: Calendar): String = calendar.toDateString()

    @JvmStatic
    fun startOfDayMillis(calendar: Calendar): Long = calendar.startOfDayMillis()

    /** The day of the calendar, as the time its day starts. */
    @JvmStatic
    fun toDayTimestamp(calendar: Calendar): Long = calendar.startOfDayMillis()
}
