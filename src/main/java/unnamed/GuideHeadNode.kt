package unnamed

import androidx.lifecycle.LifecycleOwner

/** First node of the launch guide chain: hands on to the node after it. */
class GuideHeadNode(private val owner: LifecycleOwner) : ChainNode() {
    override fun handle() {
        getParent()?.handle()
    }
}
