/*
 * Delegates a property to one PreferenceUtils key: reads dispatch on the default's type, and
 * writes hand the value straight to PreferenceUtils.put.
 */
package callshow.common.util

import com.obraren.tool.utils.PreferenceUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 以 PreferenceUtils 中的一个键保存的属性；按默认值的类型读取，没有保存过时读出默认值
 */
class SharedPreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Only Boolean, Int, Long and String defaults can be read; any other default, null
        // included, throws IllegalArgumentException on read.
        return when (default) {
            is Boolean -> PreferenceUtils.getBoolean(key, default)
            is Int -> PreferenceUtils.getInt(key, default)
            is Long -> PreferenceUtils.getLong(key, default)
            is String -> PreferenceUtils.getString(key, default)
            else -> throw IllegalArgumentException("unsupported type: $default")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        PreferenceUtils.put(key, value)
    }
}
