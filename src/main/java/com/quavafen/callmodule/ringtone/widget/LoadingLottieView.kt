package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** The looping Lottie animation shown while a ringtone is being set. */
class LoadingLottieView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs) {

    init {
        // the animation is named by a hidden string: without its asset the view stays empty
        setFailureListener { }
    }

    fun startLoading() {
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

    fun stopLoading() {
        cancelAnimation()
    }
}
