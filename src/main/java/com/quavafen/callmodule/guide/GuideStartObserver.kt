/*
 * Reacts to every emitted string, whose value is ignored, by building a four-node guide chain on
 * the observed activity and starting it from the head node. A stored timestamp compared with the
 * start of today decides whether the notification-permission node comes before or after the
 * storage node.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import java.util.Calendar
import unnamed.ChainNode
import unnamed.GuideEndNode
import unnamed.GuideHeadNode
import unnamed.GuideStepNode
import unnamed.NotificationPermissionTask

class GuideStartObserver(
    val steps: GuideManager,
    val lifecycleOwner: LifecycleOwner
) : Observer<String> {
     override fun onChanged(value: String) {
        // The lifecycle owner must be an Activity, otherwise this cast throws ClassCastException.
        val activity = lifecycleOwner as Activity
        // True when the stored millis are earlier than today's midnight, including the default 0
        // when nothing is stored; the same flag is passed to the notification task.
        val granted = PreferenceUtils.getLong(
            StringDecoder.decode(""),
            0L
        ) < Calendar.getInstance().startOfDayMillis()
        val owner = activity as LifecycleOwner
        val root = GuideHeadNode(owner)
        val storage: ChainNode = GuideStepNode(activity)
        val notify: ChainNode = NotificationPermissionTask(owner, granted)
        val done = GuideEndNode(activity)

        // 根据 granted 决定各节点的执行顺序
        if (granted) {
            root.setParent(notify)
            notify.setParent(storage)
            storage.setParent(done)
        } else {
            root.setParent(storage)
            storage.setParent(notify)
            notify.setParent(done)
        }
        root.handle()
    }
}
