/*
 * Shows a permission-prompt dialog whose view, once bound, plays a Lottie animation from app
 * assets. It keeps an optional AdWorker in a field, and dismissing the dialog destroys that worker
 * if one was ever created. The activity passed to the constructor is kept so callers can read it
 * back through getHostContext.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(private val context: FragmentActivity) :
    BindingDialog<DialogGoAutopermissionBinding>(context) {

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    /**
     * Starts the animation as soon as the view is set up, so it plays every time the dialog is
     * created.
     */
    override fun initView() {
        startAnim()
    }


    /**
     * Stays null until an ad worker is built; every use goes through a safe call.
     */
    private var adWork: AdWorker? = null

    private fun showAd() {
        var param = AdWorkerParams()
        param.setBannerContainer(binding.adContainer)
        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            param,
            object : AdLoadListener() {
                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                    adWork?.show(getHostContext())
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                }

                override fun onAdShowFailed() {
                }
            })
        adWork?.load()
    }

    /**
     * Destroys the ad worker only after the dialog itself is gone; when no worker was created, the
     * safe call does nothing.
     */
    override fun dismiss() {
        super.dismiss()
        adWork?.destroy()
    }

    /**
     * 返回构造时传入的 FragmentActivity
     */
    fun getHostContext(): FragmentActivity {
        return context
    }

    /**
     * Sets the assets folder before the animation source so images referenced by the animation
     * resolve from that folder, then makes the view visible and plays it.
     */
    private fun startAnim() {
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }
}
