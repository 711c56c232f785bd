/*
 * Writes the number, call state and mute flag into the given RemoteViews. Each new agent becomes
 * the one getInstance returns, so callers always reach the views of the latest agent.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.widget.RemoteViews
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager

/** The ongoing-call notification's view: number, call state and the mute switch. */
class InCallNotifyViewAgent(val remoteViews: RemoteViews, activity: Activity) {

    init {
        // The newest agent replaces any earlier one; getInstance returns null until the first
        // agent is built.
        instance = this
    }

    fun setNumber(number: String?) {
        // These setters only queue changes on remoteViews; a notification shows them once it is
        // posted again with these views.
        remoteViews.setTextViewText(R.id.tv_phone_number, number)
    }

    fun setState(state: String?) {
        remoteViews.setTextViewText(R.id.tv_state, state)
    }

    fun updateVoiceState() {
        // The selected state copies CallManager's mute flag at the moment of this call.
        remoteViews.setBoolean(R.id.iv_mute, "setSelected", CallManager.getInstance().isMuted)
    }

    companion object {
        private var instance: InCallNotifyViewAgent? = null

        @JvmStatic
        fun getInstance(): InCallNotifyViewAgent? = instance
    }
}
