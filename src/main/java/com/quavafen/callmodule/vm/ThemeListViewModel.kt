package com.quavafen.callmodule.vm

import androidx.lifecycle.ViewModel

/** The theme list page's model; its companion holds the page that the list has reached, under which a page's themes are stored. */
class ThemeListViewModel : ViewModel() {

    companion object {
        @JvmStatic
        var currentPage: Long = 1

        /** The page under which the themes that a list answer brings are stored. */
        @JvmStatic
        fun cacheType(): Long = currentPage
    }
}
