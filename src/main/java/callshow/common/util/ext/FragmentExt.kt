package callshow.common.util.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.ViewVisibilityHelper

/** Puts the pairs into the fragment's arguments. */
fun Fragment.arguments(vararg pairs: Pair<String, Any?>): Fragment {
    val bundle = arguments ?: Bundle()
    pairs.forEach { ViewVisibilityHelper.putPair(bundle, it) }
    arguments = bundle
    return this
}
