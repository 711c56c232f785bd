/*
 * Keeps the feedback screen's count label in step with the text box, writing the current length
 * followed by a decoded suffix after each change.
 */
package com.quavafen.callmodule.ui.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.StringDecoder

class FeedbackTextWatcher (private val activity: FeedbackActivity): TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable) {
        // Counts every character, spaces included, since the text is not trimmed here.
        val total = s.length
        activity.binding.apply {
            txtContentCount.text = "$total${StringDecoder.decode("")}"
        }
    }
}
