/*
 * Hands one JSON result to every listener registered in the shared map, grouped by key, and then
 * drops that key so each listener hears the result once. A return code of zero gives each listener
 * the ID parsed for its key, and any other code reports the code and message as a failure. If the
 * message cannot be parsed or has no return code, the exception is printed and no listener runs.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDListener;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackDispatcher extends ZxidParser {
    public final ConcurrentHashMap<String, LinkedList<ZXIDListener>> listeners;

    public CallbackDispatcher() {
        listeners = new ConcurrentHashMap<>();
    }

    @Override
    public void onIdChanged(String message) {
        try {
            JSONObject response = new JSONObject(message);
            int retCode = response.getInt(StringDecoder.decode(""));
            String msg = response.optString(StringDecoder.decode(""));
            for (String key : ((AbstractMap<String, LinkedList<ZXIDListener>>) listeners).keySet()) {
                LinkedList<ZXIDListener> listenerList = listeners.get(key);
                for (ZXIDListener listener : listenerList) {
                    if (retCode == 0) {
                        // The ID is read again for each listener, so a success message without it
                        // throws inside the loop. Notification then stops, and the remaining keys
                        // stay registered.
                        String zxid = response.getString(StringDecoder.decode(""));
                        listener.onSuccess(parseZxid(key, zxid));
                    } else {
                        listener.onFailed(retCode, msg);
                    }
                }
                // Removal happens only after every listener under the key has run. The key set
                // iterator of ConcurrentHashMap is weakly consistent, so a key added during
                // dispatch may or may not be visited.
                listeners.remove(key);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
