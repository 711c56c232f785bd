package unnamed

import android.app.Activity
import com.obraren.tool.utils.PreferenceUtils
import com.quavafen.callshow.StringDecoder

/** Last node of the launch guide chain: records when the chain ran, which GuideStartObserver reads to order the next run. */
class GuideEndNode(private val activity: Activity) : ChainNode() {
    override fun handle() {
        PreferenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }
}
