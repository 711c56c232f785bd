/*
 * Registers a change listener under a string key in the notifier of the authorized SDK instance,
 * and runs as a Runnable so the registration can be scheduled. It fetches or creates the list for
 * that key, appends the listener and puts the list back. Any failure goes to ErrorReporter and
 * does not escape run.
 */
package com.zx.http;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

public class AddIdListenerTask implements Runnable {
    public final String key;
    public final ZXIDChangedListener listener;

    /**
     * The SdkCore argument is not stored; only the key and the listener are kept for run.
     */
    public AddIdListenerTask(SdkCore sdkCore, String key, ZXIDChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            IdState instance = SdkCore.getAuthorizedInstance();
            String idKey = this.key;
            ZXIDChangedListener idListener = this.listener;
            IdChangeNotifier idChangeNotifier = instance.notifier;
            // A null or empty key skips registration, so the listener is dropped without any
            // error.
            if (!TextUtils.isEmpty(idKey)) {
                LinkedList<ZXIDChangedListener> linkedList = idChangeNotifier.listeners.get(idKey);
                if (linkedList == null) {
                    linkedList = new LinkedList<>();
                }
                // Duplicates are not checked, so adding the same listener twice stores it twice in
                // the list.
                linkedList.add(idListener);
                idChangeNotifier.listeners.put(idKey, linkedList);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, TextBuilders.newStringBuilder(StringDecoder.decode("")));
        }
    }
}
