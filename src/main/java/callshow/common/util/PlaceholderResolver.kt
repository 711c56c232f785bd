package callshow.common.util

import com.quavafen.callmodule.R

/** The image shown while a theme picture loads. */
object PlaceholderResolver {

    @JvmStatic
    fun getPlaceholder(): Int = R.drawable.common_placeholder
}
