/*
 * Action with no arguments that mutes the fragment's video player view. Nothing here unmutes it
 * again.
 */
package com.quavafen.callmodule.ui.fragment

class MuteVideoAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        muteVideo()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun muteVideo() {
        // The mute flag is passed as a constant true.
        fragment.videoPlayerView.setIsMute(true)
        for (realIndex in 0 until 10) {

        }
    }
}
