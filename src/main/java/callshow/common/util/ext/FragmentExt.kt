package callshow.common.util.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Sets the fragment's arguments from the pairs. */
fun Fragment.arguments(vararg pairs: Pair<String, Any?>) {
    arguments = bundleOf(*pairs)
}
