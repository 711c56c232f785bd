/*
 * Keeps a process-wide JSON array of event records, capped at 100 entries and reached through the
 * InstanceHolder singleton. restore puts a saved array string in front of the current entries.
 * record builds an event on the task executor from the current time and its three strings, then
 * appends it. Once SdkConfig2.loaded is true, record also writes the whole cache to database
 * record 23.
 */
package com.zx.http;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventBuffer {
    /**
     * Replaced as a whole by restore and appended to by record; both keep it at 100 entries or
     * fewer.
     */
    public JSONArray cache = new JSONArray();

    public static final class InstanceHolder {
        public static final EventBuffer INSTANCE = new EventBuffer();
    }

    public void restore(String eventsStr) {
        try {
            // Null or empty input leaves the cache unchanged.
            if (TextUtils.isEmpty(eventsStr)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(eventsStr);
            JSONArray cached = this.cache;
            JSONArray jArray = new JSONArray();
            int i = 0;
            // Restored entries come first and the old cache fills what is left. For example, 80
            // restored plus 30 cached keeps all 80 and the first 20 cached, dropping the last 10.
            for(; i < jsonArray.length() && jArray.length() < 100; ++i) {
                jArray.put(jsonArray.get(i));
            }

            for(i = 0; i < cached.length() && jArray.length() < 100; ++i) {
                jArray.put(cached.get(i));
            }
            this.cache = jArray;
        } catch (JSONException je) {
            Logger3.logThrowable(je);
        }
    }

    public void record(final String name, final String value, final String extra) {
        try {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Once the cache is full, a new event is discarded rather than replacing
                        // an older one.
                        if (cache.length() >= 100) {
                            Logger3.logInfo(StringDecoder.decode("") + cache.length());
                            return;
                        }
                        long time = System.currentTimeMillis();
                        JSONObject jo = new JSONObject();
                        jo.put(StringDecoder.decode(""), time);
                        jo.put(StringDecoder.decode(""), name);
                        jo.put(StringDecoder.decode(""), value);
                        jo.put(StringDecoder.decode(""), extra);


                        cache.put(jo);
                        Logger3.logInfo(StringDecoder.decode("") + jo.toString());
                        // Until the config is loaded, events live only in memory; the first record
                        // after loading also persists the earlier events.
                        if (SdkConfig2.loaded) {
                            Logger3.logInfo(StringDecoder.decode("") + cache.toString());
                            // Each write stores the full cache, overwriting the previous value of
                            // record 23.
                            ServiceLocator.Holder.instance.callShowDatabase.putRecord(23, cache.toString(), true);
                        }
                    } catch (Throwable tx) {
                        Logger3.logThrowable(tx);
                    }
                }
            };
            try {
                AtomicInteger threadCount = ExecutorHolder.threadCounter;
                // A scheduling failure is only logged, so record does not throw to its caller.
                ExecutorHolder.Holder.instance.taskExecutor.execute(task);
            } catch (Throwable tx) {
                Logger3.logThrowable(tx);
            }
        } catch (Throwable tx) {
            Logger3.logThrowable(tx);
        }
    }

}
