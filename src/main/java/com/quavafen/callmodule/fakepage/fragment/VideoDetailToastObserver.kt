/*
 * On each Boolean value it first resets the fragment's UI, whatever the value, then shows a long
 * toast only when the value is true.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

class VideoDetailToastObserver(private val fragment: BaseFakeVideoDetailFragment<*>) :
    Observer<Boolean> {

    override fun onChanged(isSuccess: Boolean) {
        fragment.resetUi()
        if (isSuccess){
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
        }
    }
}
