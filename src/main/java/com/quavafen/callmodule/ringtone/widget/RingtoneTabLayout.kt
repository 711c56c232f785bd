/*
 * Ties the tab titles to a ViewPager2 through one mediator at a time. When the layout is
 * registered as a lifecycle observer, the owner's destroy detaches the mediator so it stops
 * listening to the pager.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/** The ringtone categories as tabs over the pager of their lists; let go when its page is destroyed. */
class RingtoneTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs), DefaultLifecycleObserver {

    private var mediator: TabLayoutMediator? = null

    fun bindViewPager(viewPager: ViewPager2, categories: List<CategoryBean>, index: Int) {
        // Rebinding first detaches the old mediator, so only one mediator listens to the pager.
        mediator?.detach()
        mediator = TabLayoutMediator(this, viewPager) { tab, position -> tab.text = categories[position].name }
            .apply { attach() }
        // Jumps without animation; for example, index 3 opens the fourth category directly.
        viewPager.setCurrentItem(index, false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mediator?.detach()
        mediator = null
    }
}
