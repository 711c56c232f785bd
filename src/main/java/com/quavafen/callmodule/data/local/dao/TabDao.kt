/*
 * Stores the top tab list in ObjectBox and reads it back, both on worker threads. tabBox is
 * resolved when TabDao is first used, so ObjectBox.init must already have run. putAll writes only
 * into an empty box, so the first list saved stays in place.
 */
package com.quavafen.callmodule.data.local.dao

import android.os.Build
import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab
import io.objectbox.Box

object TabDao {
    private val tabBox: Box<TopTab> = ObjectBox.store.boxFor(TopTab::class.java)

    @WorkerThread
    fun getTabList(): List<TopTab> {
        val tabList = tabBox.all
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return tabList
    }

    @WorkerThread
    fun putAll(listTab: List<TopTab>) {
        // If any tab is already stored, the new list is ignored rather than merged with the old
        // one or replacing it.
        if (getTabList().isNotEmpty()) {
            for (i in 0 until 10) {
            }
            return
        }
        // Each tab is written with its own put call.
        listTab.forEach { tabBox.put(it) }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
