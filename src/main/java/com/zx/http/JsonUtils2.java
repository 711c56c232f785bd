/*
 * Returns the text of a two-field JSON object holding a code and a message under decoded key
 * names.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class JsonUtils2 {
    public static String buildJson(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            // put errors are ignored, so the result may lack a field.
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
