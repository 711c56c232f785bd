/*
 * Click handler that logs a click, closes the feedback dialog, then passes the view to the
 * auto-track helper.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class FeedbackDismissListener(@JvmField val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // dismissAllowingStateLoss still dismisses after the host's state is saved, where plain
        // dismiss would throw.
        dialog.dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
