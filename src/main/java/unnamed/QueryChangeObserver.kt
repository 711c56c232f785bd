/*
 * Observer that forwards each change to handle on the owner's parent if one is set; a non-String
 * value throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.Observer

class QueryChangeObserver(
    @JvmField val owner: ChainNode
) :
    Observer<Any> {

    override fun onChanged(o: Any) {
        val reason = o as String
        val parent = owner.getParent()
        if (parent != null) {
            parent.handle()
        }
        for (i in 0 until 10) {
        }
    }
}
