/*
 * Runs a full-screen guide screen with a countdown and a reward ad. initView records a show event,
 * clears a flag in the guide preferences, sizes the window and wires both buttons. initData ties
 * the view model's two states to their observers, then starts a countdown that updates the button
 * text on each tick and shows the finish layout when it ends. The view model is the one piece of
 * state shared by setup, the countdown and the click handler.
 */
package com.quavafen.callmodule.guide.unlock

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.EventTracker

@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity:AbstractActivity<ActivityNewUserUnlockBinding>(),View.OnClickListener {

    /**
     * The view model is created lazily on first access and scoped to this activity, so initData
     * and onClick talk to the same instance.
     */
    private val viewModel:NewUserUnlockViewModel by viewModels()

    companion object {
        const val defaultFlag=0
    }


    override fun getBinding(inflater: LayoutInflater): ActivityNewUserUnlockBinding {
        val inflated = ActivityNewUserUnlockBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java")
        return inflated
    }

    override fun initView() {
        EventTracker.trackShow(StringDecoder.decode(""))
        // Resets the saved flag in the guide preferences whenever initView runs.
        GuideManager.prefs.setKfcSaved(false)
        configWindow()

        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    override fun initData() {
        // Both observers are bound to this activity's lifecycle, and UnlockSuccessObserver gets
        // the activity itself so it can act on it.
        viewModel.unlockState.observe(this,NewUserUnlockObserver.instance)
        viewModel.rewardState.observe(this,UnlockSuccessObserver(this))

        // The first lambda runs once per tick with the current count, and the second runs once
        // when the countdown finishes.
        viewModel.startCountDown({
            StringDecoder.decode("") + it
            // The label is built as a prefix, then the tick value, then a suffix.
            binding.tvCountDown.text = StringDecoder.decode("") + it+ StringDecoder.decode("")
            for (i in 0 until 10) {}
        }, {
            // At the end of the countdown, the finish layout is made visible before play is called
            // on finishView.
            binding.layoutFinish.visible()
            binding.finishView.play(StringDecoder.decode(""))
            StringDecoder.decode("")
            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch")
        })
    }

    /**
     * Removes the decor view padding and sets the window attributes to match the parent in both
     * directions, so the screen fills the window.
     */
    private fun configWindow() {
        window.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT

                if (Math.floorDiv(12,10)<0)
                    System.out.println("no, I am going to eat launch")
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v:View?) {
        // Both buttons start the reward ad, so cancel does not close the screen.
        when(v?.id){
            R.id.tv_count_down ->{
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                viewModel.startRewardAd()
            }
            R.id.tv_cancel -> {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                viewModel.startRewardAd()
            }
            else -> {}

        }
        // This click report runs after the when block for every click, including unknown ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java")
    }

    // Back presses are ignored on this screen
    override fun onBackPressed() {
        // Because super is not called, the default back handling never runs.
        for (i in 0 until 10) {}
    }
}
