/*
 * Builds a small JSON status string for callers that pass a Context. The Context is never read, so
 * the output is the same on every call. The result holds one boolean entry set to false,
 * serialized by org.json.
 */
package com.xm.ark.base.sdk;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatusUtils {

    /**
     * Builds a fresh JSONObject on each call and returns its text form, so callers get a new
     * string every time and no state is shared between calls.
     */
    public static String getCommonStatusJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonObject.toString();

        long l = 0x4000000;
        if (l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return jsonStr;
    }
}
