/*
 * A dialog fragment offers a cancel button and a confirm button that leads to the VIP page.
 * createAndShow builds the dialog, stores the caller's callback and shows it. The callback fires
 * only when initData closes the dialog at once or when cancel is pressed, not on confirm. initView
 * logs an exposure, wires both buttons, and postpones painting a three-colour gradient on the
 * highlight text until layout has given the view a size.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.iap.ThresholdMemberManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogRewardAdTipBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

/**
 * 激励广告提示弹窗
 */
class RewardAdTipDialog : BaseFragmentDialog<DialogRewardAdTipBinding>() {

    /**
     * Null until setDismissCallback is called. The safe calls turn a missing callback into a
     * no-op.
     */
    private var dismissCallback: RewardAdCallback?  = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardAdTipBinding {
        return DialogRewardAdTipBinding.inflate(inflater)
    }

    /**
     * The dialog gets base_dp_32 on the left and right, and no padding on top or bottom.
     */
    override fun getPadding(): Rect {
        val leftRightDp =
            resources.getDimensionPixelOffset(R.dimen.base_dp_32)
        return Rect(leftRightDp, 0, leftRightDp, 0)
    }

    override fun initData() {
        // When this check is true, the dialog closes straight away and reports through the same
        // callback as cancel.
        if (ThresholdMemberManager.shouldShowAlipayTip(requireActivity())) {
            dismissCallback?.onDismiss()
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackEventWithPairs(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode("")
        )

        // Posting delays the call until after layout; before that, width and height are 0 and the
        // gradient would have no extent.
        binding.tvHighlight.post { applyGradient() }

        binding.btnCancel.setOnClickListener { view ->
            EventTracker.trackEventWithPairs(
                StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode("")
            )
            dismissCallback?.onDismiss()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.btnConfirm.setOnClickListener(RewardAdTipClickListener(this))
    }

    private fun applyGradient() {
        // The gradient runs from the view's top-left to its bottom-right. The null positions space
        // the three colours evenly, and CLAMP extends the edge colours past the bounds.
        val textShader = LinearGradient(
            0f, 0f,
            binding.tvHighlight.width.toFloat(), binding.tvHighlight.height.toFloat(),
            intArrayOf(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.tvHighlight.paint.shader = textShader
        binding.tvHighlight.invalidate()
    }

    fun setDismissCallback(callback: RewardAdCallback?) {
        this.dismissCallback = callback
    }

    fun interface RewardAdCallback {
        fun onDismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun createAndShow(
            manager: FragmentManager,
            callback: RewardAdCallback
        ): RewardAdTipDialog {
            val fragment = RewardAdTipDialog()
            // The callback is set before show, so it is already in place when initData runs.
            fragment.setDismissCallback(callback)
            fragment.show(manager, StringDecoder.decode(""))
            return fragment;
        }
    }
}
