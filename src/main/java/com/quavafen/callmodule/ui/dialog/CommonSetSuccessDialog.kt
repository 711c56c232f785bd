/*
 * Shows a success dialog whose title depends on the type code, plays a Lottie animation, and loads
 * a banner ad into the ad container when ads are allowed. The confirm button may set a flag and
 * post an event before it closes the dialog. Dismissing runs the caller's block and then destroys
 * the ad worker. showAd checks the stored worker, so each dialog instance loads at most one ad.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus

/**
 * type selects one of the TYPE_ constants; any other value leaves the title as the layout defines
 * it.
 */
class CommonSetSuccessDialog(val type: Int, val context: FragmentActivity) : BindingDialog<DialogCommonSetSuccessBinding>(context) {
    companion object {
        const val TYPE_WALLPAPER = 4
        const val TYPE_CALL = 3
        const val TYPE_WX_SHOW = 6
        const val TYPE_RING = 5
        const val TYPE_DOWNLOAD = 7
    }

    /**
     * Stays null until showAd creates a worker, and a non-null value is what stops a second load.
     */
    private var adWork: AdWorker? = null

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    private var dismissBlock: (() -> Unit)? = null

    override fun initView() {
        showAd()
        startAnim()
        when (type) {
            TYPE_WALLPAPER -> {
                binding.tvTitle.text =StringDecoder.decode("")
            }

            TYPE_CALL -> {
                binding.tvTitle.text =StringDecoder.decode("")
            }

            TYPE_RING -> {
                binding.tvTitle.text =StringDecoder.decode("")
            }

            TYPE_WX_SHOW -> {
                binding.tvTitle.text =StringDecoder.decode("")
                // Only this type also changes the confirm button's background.
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }

            TYPE_DOWNLOAD -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
        }

        binding.btnConfirm.setOnClickListener {
            // The flag and event are written only when flag L is unset and the device has no video
            // ringtone; in every case the dialog then closes.
            if (!FlagStore.readFlagL() && !VideoRingtoneHelper.hasVideoRingtone(context)) {
                FlagStore.writeFlagE(true)
                EventBus.post(StringDecoder.decode(""), "")
            }
            this@CommonSetSuccessDialog.dismiss()
        }

        // showAd already ran at the top of initView, so this call returns at once if that run
        // created a worker.
        if (AdLoader2.isAdAllowed()) {
            showAd()
        }

    }

    fun setDismissBlock(block: () -> Unit) {
        this.dismissBlock = block
    }

    /**
     * The window closes first, then the caller's block runs, then the ad worker is released;
     * adWork still holds its reference after destroy.
     */
    override fun dismiss() {
        super.dismiss()
        this.dismissBlock?.invoke()
        adWork?.destroy()
    }

    private fun showAd() {
        if (!AdLoader2.isAdAllowed() || adWork != null) {
            return
        }

        val params = AdWorkerParams()
        params.bannerContainer = binding.adContainer

        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        adWork = AdWorker(context, sceneAdRequest, params, object : AdLoadListener() {
            override fun onAdLoaded() {
                // The container is made visible only after an ad has loaded, just before it is
                // shown.
                binding.adContainer.visibility = View.VISIBLE
                adWork?.show(context)
            }

            override fun onAdFailed(errMsg: String) {
                super.onAdFailed(errMsg)
            }

            override fun onAdShowFailed() {

            }
        })
        adWork?.load()
    }

    private fun startAnim() {
        // The image folder is set before the animation so Lottie can find the image assets the
        // animation refers to.
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
        if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");

        }
    }

}
