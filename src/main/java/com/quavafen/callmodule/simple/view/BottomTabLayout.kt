package com.quavafen.callmodule.simple.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The bottom tab row: one tab per [TabConfig] (its title and icon). A click goes to the listener first; a click
 * that the listener leaves selects the tab and shows its fragment in the container (none when the id is -1).
 */
class BottomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnTabClickListener {
        fun onTabClick(position: Int, data: List<TabConfig?>): Boolean
    }

    private var tabs: List<TabConfig?> = emptyList()
    private var containerId = -1
    private var fragmentManager: FragmentManager? = null

    fun setup(
        activity: FragmentActivity, selected: Int, tabs: List<TabConfig?>, containerId: Int,
        fragmentManager: FragmentManager?, listener: OnTabClickListener?
    ) {
        this.tabs = tabs
        this.containerId = containerId
        this.fragmentManager = fragmentManager ?: activity.supportFragmentManager
        removeAllViews()
        tabs.forEachIndexed { position, tab ->
            val view = TextView(context)
            view.gravity = Gravity.CENTER
            view.text = tab?.title
            view.setCompoundDrawablesWithIntrinsicBounds(0, tab?.iconRes ?: 0, 0, 0)
            view.setOnClickListener {
                if (listener?.onTabClick(position, tabs) != true) {
                    select(position)
                }
            }
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        if (selected in tabs.indices) {
            select(selected)
        }
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
        }
        val fragment = tabs[position]?.fragment ?: return
        if (containerId != -1) {
            fragmentManager?.beginTransaction()?.replace(containerId, fragment)?.commit()
        }
    }
}
