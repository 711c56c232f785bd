/*
 * Shows a short-lived success dialog that plays a Lottie animation, counts down on the main thread
 * and then closes itself, with a close button for leaving early. Dismissing disposes the
 * countdown, so no tick runs after the dialog has closed.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    /**
     * Holds the countdown subscription; dismiss disposes it, and anything added afterwards is
     * disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()
        binding.btnClose.setOnClickListener {
            this.dismiss()
        }
        // Emits 0 to 3, the first value after 4 seconds and then one per second. At 4 s the text
        // shows 4, and at 5 s it shows 3 and the dialog dismisses, so the later values never
        // arrive.
        compositeDisposable.add(
            Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.tvCountdown.text = (4 - it.toInt()).toString() + StringDecoder.decode("")
                    if (it.toInt() == 1) {
                        this.dismiss()
                    }
                }
        )
    }


    private fun startAnim() {
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

}
