/*
 * An activity shows an in-app push banner at the top of the screen without blocking the app behind
 * it, reached through an ARouter path. The style field picks one of two image and text sets. Style
 * 1 picks the first set, and any other value, including the default -1, picks the second. There
 * are three exits: the close button, a tap on the banner, and a 10-second timer started in
 * onResume. Each exit logs an event tagged by getMessage and then calls finish, which plays the
 * pull-out animation. A banner tap also posts an EventBus message first.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.EventTracker

@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {

    /**
     * Set from an intent extra by ARouter injection. It stays -1 when the extra is absent.
     */
    @Autowired
    @JvmField
    var style: Int = -1

    override fun finish() {
        super.finish()
        // The enter animation of 0 means the revealed screen does not animate, while the banner
        // leaves with pull_out.
        overridePendingTransition(
            0, R.anim.pull_out
        )
    }

    override
    fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // Padding is applied to the side and top edges, and the bottom is 0 because the height
        // wraps its content.
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            0
        )
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP

        }
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window to the windows behind, so the app
        // underneath stays usable.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        binding.imgInsidePushClose.setOnClickListener { view ->
            EventTracker.track(
                StringDecoder.decode(""),
                getMessage(),
                StringDecoder.decode("")
            )
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Exposure event, carrying the same message tag as the close events.
        EventTracker.track(
            StringDecoder.decode(""),
            getMessage(),
            StringDecoder.decode("")
        )
        // Only the exact value 1 selects the first style.
        if (style == 1) {
            binding.imgInsidePushBackground.setImageResource(R.mipmap.ic_inside_push_style1)
            binding.tvInsidePushHeader.text = StringDecoder.decode("")
            binding.tvInsidePushBody.text = StringDecoder.decode("")
        } else {
            binding.imgInsidePushBackground.setImageResource(R.mipmap.ic_inside_push_style2)
            binding.tvInsidePushHeader.text = StringDecoder.decode("")
            binding.tvInsidePushBody.text = StringDecoder.decode("")
        }
        binding.root.setOnClickListener { view ->
            EventTracker.track(
                StringDecoder.decode(""),
                getMessage(),
                StringDecoder.decode("")
            )
            // The post goes out before finish, so listeners hear of the tap while the banner is
            // still open.
            EventBus.post(
                StringDecoder.decode(""),
                ""
            )
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Derives the tag from style, so all events from one banner share it.
     */
    private fun getMessage(): String =
        StringDecoder.decode(
            if (style == 1) {
                ""
            } else {
                ""
            }
        )

    // Back presses are ignored while the push is shown.
    override fun onBackPressed() {
    }

    /**
     * lifecycleScope is cancelled on destroy, which stops a pending timer.
     */
    protected override fun onResume() {
        super.onResume()
        // Closes the push on its own after 10 seconds.
        lifecycleScope.launch(Dispatchers.Main) {
            // After 10000 ms (10 s), the banner logs a timeout event and closes.
            delay(10000L)
            EventTracker.track(
                StringDecoder.decode(""),
                getMessage(),
                StringDecoder.decode("")
            )
            finish()
        }
    }
}
