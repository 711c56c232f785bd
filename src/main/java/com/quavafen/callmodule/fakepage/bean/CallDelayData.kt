/*
 * Holds one delay choice to show in a list: its title, a time value, and whether it is currently
 * selected.
 */
package com.quavafen.callmodule.fakepage.bean

import androidx.annotation.Keep

@Keep
data class CallDelayData(val title:String, val time:Long, var isSelect:Boolean)
