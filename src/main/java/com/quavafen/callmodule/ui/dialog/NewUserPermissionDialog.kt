/*
 * Asks a new user to agree or refuse a permission request and hands the answer to the caller
 * through a Boolean callback. The dialog cannot be cancelled, so closing it means tapping one of
 * the two buttons. Each button sends a newuser_process analytics event when the NEW_PEOPLE
 * preference is true, then invokes the callback and dismisses.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import org.json.JSONObject

/**
 * The callback gets true from the agree button and false from the refuse button, once for each
 * tap.
 */
class NewUserPermissionDialog(val activity: Activity, val block: (Boolean) -> Unit) :
    BindingDialog<DialogNewUserPermissionBinding>(activity) {


    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }


    override fun initView() {
        // Back press and outside taps do nothing, so the callback always receives an explicit
        // choice.
        setCancelable(false)
        binding.btnAgree.setOnClickListener {
            //上报
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")
            // When NEW_PEOPLE has never been stored, the default true means the event is still
            // sent.
            if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    SensorsDataAPI.sharedInstance().track("newuser_process", JSONObject().apply {
                        put("process_name", processName)
                        put("process_state", processState)
                    })
                } catch (e: Exception) {
                    "异常${e.message}"

                }
            }



            // The caller hears the choice before the dialog closes.
            block.invoke(true)
            dismiss()
        }
        binding.btnRefuse.setOnClickListener {
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")
            // The same rule as for the agree button: no event once NEW_PEOPLE is stored as false.
            if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    SensorsDataAPI.sharedInstance().track("newuser_process", JSONObject().apply {
                        put("process_name", processName)
                        put("process_state", processState)
                    })
                } catch (e: Exception) {
                    "异常${e.message}"

                }
            }
            // The refusal reaches the caller, and the dialog then closes.
            block.invoke(false)
            dismiss()
        }

    }
}
