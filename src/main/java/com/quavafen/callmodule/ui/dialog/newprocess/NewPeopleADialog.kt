/*
 * Shows a full-screen guide overlay in which a shade view and a finger image point at one item of
 * a two-column grid, then reveals a tip once an animation ends. The caller must call
 * setAnimationPosition with the grid's top offset. That value drives layoutAllView, which places
 * the finger and shade using item sizes derived from the screen width, and then starts the
 * animation. Tapping the shade records an event, runs the callback registered through
 * setSettingBlock, and dismisses the dialog.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.EventTracker
import com.blankj.utilcode.util.ScreenUtils
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder
import unnamed.dpToPx

/**
 * 新手引导A
 */
internal class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {
    /**
     * 设置回调
     */
    private var setCallShowBlock: (() -> Unit)? = null

    /**
     * Top offset in pixels supplied by setAnimationPosition; it stays zero until then, so any
     * earlier layout would use item size alone.
     */
    private var rvTop: Int = 0
    private val screenWidth: Int by lazy { ScreenUtils.getAppScreenWidth() }
    /**
     * Integer math multiplies before dividing, so a 1080 px screen gives 1080 * 140 / 360 = 420
     * px.
     */
    private val fingerStartMargin: Int by lazy { screenWidth * 140 / 360 }
    /**
     * One cell of a two-column grid: screen width minus 44 dp, halved, with height kept at a
     * 158:210 ratio; at density 3 on 1080 px, (1080 - 132) / 2 = 474 wide and 474 * 210 / 158 =
     * 630 tall.
     */
    private val itemSize: Pair<Int, Int> by lazy {
        val width = (screenWidth - dpToPx(44)) / 2
        val height = width * 210 / 158
        width to height
    }

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The tip stays hidden until the animator set ends.
        binding.tipView.hide()
        binding.shadeView.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""))
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    private fun layoutAllView() {
        // Places the finger just below the first item row (item height plus rvTop), at the fixed
        // start margin.
        val params = binding.fingerView.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = itemSize.second + rvTop
        params.marginStart = fingerStartMargin
        binding.fingerView.layoutParams = params

        // All four shade arguments are computed from fixed dp offsets, the item size and rvTop, so
        // the shade follows the grid position.
        binding.shadeView.locationShadeView(
                dpToPx(20).toFloat(),
                (dpToPx(18) + itemSize.first).toFloat(),
                (rvTop + dpToPx(38) + itemSize.second).toFloat(),
                (rvTop + dpToPx(32)).toFloat())
    }

    /**
     * 设置动画的位置
     */
    fun setAnimationPosition(position: Int) {
        // Must be stored before layoutAllView runs, because both the layout and the animator
        // targets read rvTop.
        rvTop = position
        layoutAllView()
        // Both animators start at 0 on the shade view; the second ends at half of item width plus
        // 16 dp, e.g. (474 + 48) * 0.5 = 261 px.
        val firstAnimator = ObjectAnimator.ofFloat(binding.shadeView, StringDecoder.decode(""), 0f, (rvTop + dpToPx(32)).toFloat())
        val secondAnimator = ObjectAnimator.ofFloat(binding.shadeView, StringDecoder.decode(""), 0f, ((itemSize.first + dpToPx(16)) * 0.5).toFloat())
        AnimatorSet().apply {
            playTogether(firstAnimator, secondAnimator)
            duration = 1500
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // This is the only place the tip becomes visible.
                override fun onAnimationEnd(animation: Animator) {
                    binding.tipView.show()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * 设置回调
     */
    fun setSettingBlock(block: () -> Unit) {
        // Replaces any earlier callback; if none is set, a tap only tracks and dismisses.
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        EventTracker.trackEvent(StringDecoder.decode(""))
    }
}
