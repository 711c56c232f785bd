/*
 * Holds settings for one tab. Every property is a read-only val with a fixed default, so each
 * instance keeps those defaults.
 */
package com.quavafen.callmodule.simple.view

import androidx.fragment.app.Fragment

class TabConfig {

    val description: String = ""
    val orderIndex: Int = 0
    val title: String = ""
    val titleRes: Int = 0
    val selection: Int = -2
    val colorRes: Int = 0
    val iconRes: Int = 0
    val text: String = ""
    val tag: String? = null
    val fragment: Fragment? = null
    val position: Int = 0

}
