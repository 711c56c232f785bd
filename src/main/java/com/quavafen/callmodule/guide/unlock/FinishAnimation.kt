package com.quavafen.callmodule.guide.unlock

import com.airbnb.lottie.LottieAnimationView

/** Plays the finish animation from the app's assets; an animation that cannot be loaded leaves the view empty. */
internal fun LottieAnimationView.play(assetName: String) {
    setFailureListener { }
    setAnimation(assetName)
    playAnimation()
}
