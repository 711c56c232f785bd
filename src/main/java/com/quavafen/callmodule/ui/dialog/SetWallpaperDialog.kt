/*
 * Shows a dialog with an HTML-formatted description and an animation loaded from assets, plus a
 * button that dismisses it. When showAd runs, an AdWorker loads a banner into bannerContainer and
 * reveals the container only once the ad loads. Dismissing also destroys the worker, if one
 * exists.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(private val context: FragmentActivity) : BindingDialog<DialogSetWallpaperBinding>(context) {
    private var adWork: AdWorker? = null

    fun getHostActivity(): FragmentActivity {
        return context
    }

    override fun initBinding() {
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks instead of blank
        // lines.
        binding.descriptionText.setText(HtmlCompat.fromHtml(StringDecoder.decode(""), HtmlCompat.FROM_HTML_MODE_COMPACT))
        startAnim()
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }

    private fun startAnim() {
        // The images folder is set before the animation, so images the animation references can be
        // resolved from it.
        binding.animationView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.animationView.setAnimation(StringDecoder.decode(""))
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    private fun showAd() {
        val workerParams = AdWorkerParams()
        workerParams.setBannerContainer(binding.bannerContainer)
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), workerParams, object : AdLoadListener() {
            override fun onAdLoaded() {
                // The container is made visible only on a successful load, so a failed load leaves
                // it as the layout defines it.
                binding.bannerContainer.visibility = View.VISIBLE
                adWork?.show(getHostActivity())
            }

            override fun onAdShowFailed() {
            }

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
            }
        })
        adWork?.load()
    }

    override fun dismiss() {
        // The worker is destroyed after the dialog closes; the null-safe call covers dialogs where
        // no ad was requested.
        super.dismiss()
        adWork?.destroy()
    }
}
