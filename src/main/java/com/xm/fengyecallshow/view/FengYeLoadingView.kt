/*
 * A full-screen overlay with a rotating icon and a tip line; it owns one rotate animation that is
 * reused on every show.
 */
package com.xm.fengyecallshow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import callshow.common.function.permission.notification.ViewVisibilityHelper

import com.xm.fengyecallshow.R
import com.xm.fengyecallshow.databinding.FengyeLayoutLoadingViewBinding

class FengYeLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * The view inflates with attachToRoot set to false and is added in init, so the root takes
     * this FrameLayout as its parent.
     */
    private val binding = FengyeLayoutLoadingViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.fake_page_loading_rotate)

    init {
        addView(binding.root)
        // A linear interpolator keeps the spin at a constant speed with no easing at each turn.
        rotateAnimation.interpolator = LinearInterpolator()
    }

    fun showLoading(tip: String) {
        // The empty listener makes the overlay clickable, so it absorbs touches meant for the
        // views underneath.
        setOnClickListener{

        }
        ViewVisibilityHelper.visible(this)
        binding.ivLoading.animation = rotateAnimation
        //触发动画
        rotateAnimation.start()
        binding.tvTip.text = tip

    }

    fun hideLoading() {
        ViewVisibilityHelper.gone(this)
        // Cancelling stops the reused animation until the next showLoading starts it again.
        rotateAnimation.cancel()
    }
}
