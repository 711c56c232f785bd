/*
 * Shows a dialog that sends the user to a system settings screen for this app, choosing the intent
 * action and extras by Android version. Both buttons close the dialog; the settings button starts
 * the activity first.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.StringDecoder

class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(context) {


    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        // The close button only dismisses the dialog.
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnGoSetting.setOnClickListener {
            // Inside run, packageName, applicationInfo and startActivity all refer to the dialog's
            // Context.
            context.run {
                val intent = Intent()
                // Android 8.0 (API 26) and later get one action with the package name; earlier
                // versions get another action that also carries the app's uid.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = StringDecoder.decode("")
                    intent.putExtra(StringDecoder.decode(""), packageName)
                } else {
                    intent.action = StringDecoder.decode("")
                    intent.putExtra(StringDecoder.decode(""), packageName)
                    intent.putExtra(StringDecoder.decode(""), applicationInfo.uid)
                }
                // NEW_TASK is needed because the Context may not be an Activity, and starting an
                // activity from a non-Activity context without it throws.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                dismiss()
            }
        }
    }
}
