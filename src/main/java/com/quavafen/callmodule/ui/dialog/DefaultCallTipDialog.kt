/*
 * Shows a tip dialog about the default call setting, with a title and message that depend on type;
 * the app's name sits between two decoded pieces of text.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AndroidUtils

class DefaultCallTipDialog(val type: Int, val activity: Activity) : BindingDialog<DialogDefaultcallTipBinding>(activity) {

    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        // Type 1 reads the name through AppUtils, and type 2 reads the label of the activity's own
        // package; any other type keeps the layout's text.
        when (type) {
            1 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text = StringDecoder.decode("")+(AppUtils.getAppName()) + StringDecoder.decode("")
            }
            2 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text = StringDecoder.decode("") + AndroidUtils.getAppLabel(activity,activity.packageName) + StringDecoder.decode("")
            }
        }
    }
}
