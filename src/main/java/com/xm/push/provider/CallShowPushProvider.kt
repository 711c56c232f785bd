/*
 * Implements IPushProvider. init does nothing. startPush asks PushRepository for the push interval
 * and then for the push configs, and passes only the first config, if there is one, to
 * PushNotifier to be shown.
 */
package com.xm.push.provider

import android.content.Context
import callshow.common.aroute.provider.IPushProvider
import unnamed.PushNotifier
import unnamed.PushRepository

class CallShowPushProvider : IPushProvider {

    override fun init(context: Context) {
    }

    override fun startPush(context: Context) {
        PushRepository.fetchPushInterval()
        PushRepository.fetchPushConfigs { configs ->
            configs.firstOrNull()?.let { PushNotifier.showPushNotification(context, it) }
        }
    }
}
