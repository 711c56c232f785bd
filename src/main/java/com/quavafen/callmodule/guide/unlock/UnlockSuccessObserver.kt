/*
 * Turns each true value from the observed data into an unlock-success dialog on the given
 * activity, whose confirm tap runs UnlockFinishAction for that activity.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.quavafen.callshow.StringDecoder

class UnlockSuccessObserver(private val activity: NewUserUnlockActivity):Observer<Any> {

    override fun onChanged(value: Any) {
        // The value must be a Boolean or the cast throws; false does nothing.
        if (value as Boolean) {
            // 解锁成功弹窗
            activity.let {
                val dialog = UnlockSuccessDialog()
                dialog.closeCallback = UnlockFinishAction(it)
                dialog.show(it.supportFragmentManager, StringDecoder.decode(""))
            }
        }
    }
}
