/*
 * Action with no arguments that starts theme preparation by passing the fragment's activity to the
 * view model's prepareSetting.
 */
package com.quavafen.callmodule.ui.fragment

class DownloadThemeAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        downloadTheme()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun downloadTheme() {
        // requireActivity throws if the fragment is detached.
        fragment.viewModel.prepareSetting(fragment.requireActivity())
        for (realIndex in 0 until 10) {

        }
    }
}
