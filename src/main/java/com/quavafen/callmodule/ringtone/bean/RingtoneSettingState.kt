package com.quavafen.callmodule.ringtone.bean

/** The result of setting a ringtone: whether it was set, the message to show when not, and the item's position. */
class RingtoneSettingState(acquired: Boolean, error: String, val position: Int) {
    val isSuccess: Boolean = acquired
    val message: String = error
}
