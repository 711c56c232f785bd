package com.quavafen.callmodule.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager

/** The in-call keypad that DialFragment shows: each key sends its tone on the call on screen. */
class KeyboardFragment : Fragment(R.layout.fragment_keyboard) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val keys = view as ViewGroup
        for (index in 0 until keys.childCount) {
            val key = keys.getChildAt(index) as TextView
            key.setOnClickListener {
                CallManager.getInstance().getCall()?.apply {
                    playDtmfTone(key.text[0])
                    stopDtmfTone()
                }
            }
        }
    }
}
