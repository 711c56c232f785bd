/*
 * Sorts stored event strings in ascending order of a long time field read from each one's JSON.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.util.Comparator;

import org.json.JSONObject;

/** Orders stored events by their time. */
public class EventComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return Long.compare(timeOf(first), timeOf(second));
    }

    private static long timeOf(String event) {
        JSONObject json = DeviceInfo.parseJson(event);
        // An event that does not parse, or lacks the field, counts as time 0 and sorts before
        // later events.
        return json == null ? 0 : json.optLong(StringDecoder.decode(""));
    }
}
