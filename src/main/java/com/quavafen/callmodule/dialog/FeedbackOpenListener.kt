/*
 * Click handler that logs a click, opens the user feedback screen from the dialog's host activity,
 * then passes the view to the auto-track helper.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.EventTracker

class FeedbackOpenListener(@JvmField val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // requireActivity throws IllegalStateException if the dialog is detached when clicked.
        FunctionEntrance.launchUserFeedBackActivity(dialog.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
