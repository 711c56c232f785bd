/*
 * Ignores the Boolean it receives and asks the fragment's ad view model to load the main ad with
 * code 7 for the host activity.
 */
package com.quavafen.callmodule.ui.fragment

class AdLoadOnResultAction(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        loadAd()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun loadAd() {
        // requireActivity throws if the fragment is detached, so the callback must fire while it
        // is attached.
        fragment.adViewModel.loadMainAd(fragment.requireActivity(), 7)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
