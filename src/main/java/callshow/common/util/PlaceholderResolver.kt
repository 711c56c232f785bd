package callshow.common.util

import com.quavafen.callmodule.R

/** The pictures shown while a theme cover loads. */
object PlaceholderResolver {

    @JvmStatic
    fun placeholder(): Int = R.drawable.theme_cover_placeholder

    @JvmStatic
    fun defRoundPlaceholder(): Int = R.drawable.theme_cover_round_placeholder
}
