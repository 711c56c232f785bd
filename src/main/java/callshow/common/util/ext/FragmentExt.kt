package callshow.common.util.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import callshow.common.function.permission.notification.ViewVisibilityHelper

/** Puts the pairs into the fragment's arguments. */
fun Fragment.arguments(vararg pairs: Pair<String, Any?>): Fragment {
    val bundle = arguments ?: Bundle()
    pairs.forEach { ViewVisibilityHelper.putPair(bundle, it) }
    arguments = bundle
    return this
}

/**
 * Reads the fragment argument under key as the property's type; a missing value, or one of another type,
 * reads as that type's default, as Bundle's typed getters read it.
 */
inline fun <reified T> Fragment.params(key: String): ReadOnlyProperty<Fragment, T> = ReadOnlyProperty { fragment, _ ->
    val value = fragment.arguments?.get(key)
    (value as? T) ?: when (T::class) {
        Int::class -> 0
        Long::class -> 0L
        Boolean::class -> false
        String::class -> ""
        else -> null
    } as T
}
