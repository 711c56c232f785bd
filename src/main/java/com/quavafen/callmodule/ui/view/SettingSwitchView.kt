package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The on/off switch of a settings row: a click turns it over before its click listener runs, so the listener
 * reads the new state from isOn.
 */
class SettingSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    var isOn: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}
