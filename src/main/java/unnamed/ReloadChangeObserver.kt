/*
 * Observer that reacts to every change by invoking handle on the parent of its owner; without a
 * parent it does nothing.
 */
package unnamed

import androidx.lifecycle.Observer

class ReloadChangeObserver(
    @JvmField val owner: ChainNode
) :
    Observer<Any> {

    override fun onChanged(o: Any) {
        val config = o as String
        val parent = owner.getParent()
        if (parent != null) {
            parent.handle()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
