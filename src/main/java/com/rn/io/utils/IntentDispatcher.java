/*
 * Holds only the Listener interface; the private constructor stops the class from being
 * instantiated.
 */
package com.rn.io.utils;

import android.content.Intent;

/**
 * 进程被唤起时的意图分发：监听者收到唤起进程的意图
 */
public final class IntentDispatcher {

    private IntentDispatcher() {
    }

    public interface Listener {
        void onIntentUpdated(Intent intent);

        void onIntentRemoved(Intent intent);

        void onIntentReceived(Intent intent);
    }
}
