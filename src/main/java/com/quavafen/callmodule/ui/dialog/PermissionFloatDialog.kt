/*
 * Shows a permission screen as its own activity, filled with the app's name and version. Either of
 * its two buttons hides the permission content and shows a guide layer. Tapping that guide
 * finishes the activity, so the screen closes in two taps.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            // A new-task flag is needed when the given context is not an activity, for example an
            // application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var binding: DialogFloatPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutPermission.tvAppName.text = AppUtils.getAppName()
        // The version name gets a decoded text prefix in front of it.
        binding.layoutPermission.tvAppVersion.text =
            StringDecoder.decode("") + AppUtils.getAppVersionName()
        binding.layoutPermission.btnOpen.setOnClickListener {
            showBottomGuideView()
        }
        binding.layoutPermission.btnSwitch.setOnClickListener {
            showBottomGuideView()
        }
    }

    /**
     * Swaps the content panel for the guide and sets the guide to finish the activity when tapped.
     */
    fun showBottomGuideView() {
        binding.layoutPermission.clContent.visibility = View.GONE
        binding.layoutGuide.clGuide.visibility = View.VISIBLE
        binding.layoutGuide.clGuide.setOnClickListener {
            finish()
        }
    }

}
