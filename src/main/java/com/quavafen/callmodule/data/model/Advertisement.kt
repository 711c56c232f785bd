/*
 * Parcelable holder of a redirect type, URL array and id, all with defaults.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement(
    var redirectType: Int = 0,
    val redirectUrl: Array<String> = arrayOf(),
    val redirectId: String = ""
): Parcelable
