/*
 * Shows the same two-permission, centered screen with a Done button that returns RESULT_OK, but
 * here each permission row is a single TextView that acts as both the action button and the status
 * indicator. initView binds clicks on those TextViews to the settings jumps and then calls
 * changeUiState. changeUiState restyles each row through offState or onState depending on whether
 * that permission is granted. As in the sibling screen, binding is cast to
 * DialogLiuxingSpecialPermissionBinding on every use.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.show
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogLiuxingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class LiuXingPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Starts from the fragment so its onActivityResult receives requestCode; a null fragment
         * starts nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.run {
                startActivityForResult(Intent(
                    requireContext(),
                    LiuXingPermissionListActivity::class.java
                ), requestCode)
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return Gravity.CENTER
    }

    /**
     * Horizontal inset is base_dp_44 on each side, with no vertical padding.
     */
    protected override fun getPadding(): Rect {
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_44),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_44),
            0
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return rect
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogLiuxingSpecialPermissionBinding {
        val viewBinding = DialogLiuxingSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initData() {
        // Only makes the video-ringtone row visible and never hides it.
        if (VideoRingtoneHelper.isEnabled(this)) {
            (binding as DialogLiuxingSpecialPermissionBinding).llVideoRingtone.show()
        }
    }

    override fun initView() {
        (binding as DialogLiuxingSpecialPermissionBinding).btnDone.setOnClickListener {
            // The result is OK regardless of the permission state, so it only signals that the
            // user closed the list.
            setResult(RESULT_OK)
            finish()
        }

        (binding as DialogLiuxingSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        (binding as DialogLiuxingSpecialPermissionBinding).tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    /**
     * The same TextView carries both click and status, so a granted row is disabled to stop its
     * settings jump from firing again.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            onState((binding as DialogLiuxingSpecialPermissionBinding).tvSystemSetting)
        } else {
            offState((binding as DialogLiuxingSpecialPermissionBinding).tvSystemSetting)
        }

        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            onState((binding as DialogLiuxingSpecialPermissionBinding).tvFlowWindow)
        } else {
            offState((binding as DialogLiuxingSpecialPermissionBinding).tvFlowWindow)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Restores a clickable pink button with white text, undoing onState if a grant is later
     * revoked.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn8_ec0c88)
        view.setTextColor(Color.WHITE)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Disables clicks and drops the background; Color.parseColor throws IllegalArgumentException
     * if the decoded text is not a color string.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

}
