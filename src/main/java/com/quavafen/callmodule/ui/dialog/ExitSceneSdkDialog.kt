/*
 * Shows a dialog on exit that loads one banner ad into its container when ads are allowed, and
 * releases the ad worker when the dialog's window detaches.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class ExitSceneSdkDialog(val activity: Activity): BindingDialog<DialogExitSceneSdkBinding>(activity) {

    /**
     * Assigned only when setupAd passes the ad check, so any use outside setupAd must test
     * isInitialized first.
     */
    private lateinit var mAdWorker: AdWorker

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    private fun setupAd(){
        if (!AdLoader2.isAdAllowed()) {
            return
        }

        val params = AdWorkerParams()
        params.bannerContainer = binding.adContainer
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        mAdWorker = AdWorker(activity, sceneAdRequest, params, object : AdLoadListener(){
            override fun onAdClicked() {
            }

            override fun onAdLoaded() {
                // Clears whatever the container already holds before the loaded ad is shown in it.
                binding.adContainer.removeAllViews()
                mAdWorker.show(activity)
            }

            override fun onAdShowFailed() {
            }

            override fun onAdShowed() {
            }

            override fun onVideoFinish() {
            }

            override fun onAdClosed() {
            }
            override fun onAdFailed(errMessage: String) {

            }
        })

        mAdWorker.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If ads were not allowed, the worker was never created, and reading it unassigned would
        // throw.
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }
}
