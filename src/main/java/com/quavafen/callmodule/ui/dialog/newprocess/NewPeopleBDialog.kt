/*
 * Shows a full-screen guide with a theme preview and an action view that both lead to the same
 * result. Tapping either one dismisses the dialog. While the NEW_PEOPLE preference is true, the
 * tap also reports a newuser_process event with a name and state to Sensors Analytics. It then
 * runs the callback set through setSettingBlock. Showing the dialog records its own event.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import unnamed.EventTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.setDebouncedClickListener
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import org.json.JSONObject

/**
 * 新手引导B
 */
internal class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {
    /**
     * 设置回调
     */
    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.themeView.setThemeResource(false)
        // Dismisses first and runs the callback last; exceptions from building or sending the
        // event are caught, so they don't stop the callback.
        binding.themeView.setDebouncedClickListener {
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // A missing preference counts as true, so users with no stored value are reported.
            if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }

            setCallShowBlock?.invoke()
        }
        // Same sequence as the theme view click, with its own decoded name and state.
        binding.actionView.setDebouncedClickListener {
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }

            setCallShowBlock?.invoke()
        }

    }

    /**
     * 设置回调
     */
    fun setSettingBlock(block: () -> Unit) {
        // Replaces any earlier callback; when none is set, a tap only dismisses and reports.
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        EventTracker.trackEvent(StringDecoder.decode(""))
    }

}
