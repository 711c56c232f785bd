/*
 * Shows the result of setting a call show as a looping Lottie animation with an optional caption,
 * inflated once in init from a view binding. startSettingAnim configures and plays the animation
 * and makes the view visible, while stopSettingAnim cancels it and hides the view. Start can run
 * again after a stop because it reconfigures the animation each time.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

/**
 * 功能描述: 设置来电秀动画结果展示View
 *
 */
class CallShowSettingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mRootViewBinding: LayoutCallShowSettingAnimBinding

    init {
        // 初始化view
        val layoutInflater = LayoutInflater.from(context)
        // The parent is passed so the XML root's layout params apply, but it is not attached here;
        // addView below attaches the root exactly once.
        mRootViewBinding = LayoutCallShowSettingAnimBinding.inflate(layoutInflater, this, false)

        addView(mRootViewBinding.root)
    }

    /**
     * 展示动画
     * @param content 文字内容，为null时不修改文字
     */
    fun startSettingAnim(content: String? = null) {
        // A null content keeps the previous caption, so a later call without text reuses the last
        // one.
        if (content != null) {
            mRootViewBinding.tvContent.text = content
        }
        mRootViewBinding.lottieAnimView.setImageAssetsFolder(StringDecoder.decode(""))
        mRootViewBinding.lottieAnimView.setAnimation(StringDecoder.decode(""))
        mRootViewBinding.lottieAnimView.setRepeatCount(LottieDrawable.INFINITE)
        mRootViewBinding.lottieAnimView.visibility = View.VISIBLE

        visibility = View.VISIBLE


        // Setting a listener makes the view clickable, so taps on the overlay do not reach views
        // beneath it; the click is reported to the Sensors analytics helper, and each call
        // replaces the previous listener.
        setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        mRootViewBinding.lottieAnimView.playAnimation()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 停止展示动画
     */
    fun stopSettingAnim() {
        mRootViewBinding.lottieAnimView.cancelAnimation()
        // GONE also removes the view from layout; the caption is left as it was.
        visibility = View.GONE
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
