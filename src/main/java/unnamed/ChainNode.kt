/*
 * Node with one optional parent, set through setParent; subclasses supply handle, which the change
 * observers call on a node's parent.
 */
package unnamed

abstract class ChainNode {
    private var parent: ChainNode? = null

    internal fun getParent(): ChainNode? {
        return parent
    }

    fun setParent(parent: ChainNode) {
        this.parent = parent
    }

    abstract fun handle()
}
