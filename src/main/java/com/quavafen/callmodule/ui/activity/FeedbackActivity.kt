/*
 * Shows a feedback text box with a live character counter and a submit button. The watcher updates
 * the counter on each edit, and button clicks reach submit through this activity's onClick.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.obraren.tool.utils.AndroidUtils

class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back), View.OnClickListener {

    private fun submit() {
        binding.edit.text.toString().trim()
    }

    override fun initView(savedInstanceState: Bundle?) {
        AndroidUtils.setStatusBarTransparent(this, false)
        binding.apply {
            edit.addTextChangedListener(FeedbackTextWatcher(this@FeedbackActivity))
            tvSubmit.setOnClickListener(this@FeedbackActivity)
        }
    }

    /**
     * The activity listens only to the submit button, and the id check routes that view to submit.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_submit) {
            submit()
        }
    }
}
