/*
 * Handles the confirm button of RewardAdTipDialog. It logs a click with two key–value pairs, opens
 * the VIP page from the dialog's activity, dismisses the dialog, and then passes the view to the
 * auto-track helper.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import callshow.common.function.iap.ThresholdMemberManager
import unnamed.EventTracker

class RewardAdTipClickListener(@JvmField val dialog: RewardAdTipDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        EventTracker.trackEventWithPairs(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode("")
        )
        // The activity is taken before dismiss, while the dialog is still attached.
        ThresholdMemberManager.openVipPage(dialog.requireActivity(), "")
        // Unlike the cancel button, this path does not call the dialog's dismiss callback.
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
