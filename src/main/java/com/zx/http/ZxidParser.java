/*
 * An abstract base that builds a ZXID from a JSON response. An inner JSON string under a decoded
 * key holds the per-key aids object, the tags and the openid. The outer object holds a value
 * string, which is split into a version and an expiry in seconds. Subclasses supply onIdChanged.
 */
package com.zx.http;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ZxidParser {

    public abstract void onIdChanged(String oldId);

    public ZXID parseZxid(String key, String json) {
        // Null or empty input returns null, while parse errors still return a partly filled ZXID.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ZXID zxid = new ZXID();
        try {
            JSONObject root = new JSONObject(json);
            JSONObject payload = new JSONObject(root.getString(StringDecoder.decode("")));
            // optJSONObject returns null when the outer field is missing, so the chained call
            // throws and the catch returns the fields set so far.
            JSONObject aidsObject = payload.optJSONObject(StringDecoder.decode("")).optJSONObject(key);
            zxid.setAids(aidsObject == null ? "" : aidsObject.toString());
            JSONArray tags = payload.optJSONArray(StringDecoder.decode(""));
            zxid.setTags(tags == null ? null : tags.toString());
            String value = root.optString(StringDecoder.decode(""));
            zxid.setValue(value);
            String[] parts = value.split(StringDecoder.decode(""));
            zxid.setVersion(parts[0]);
            // Converts seconds to milliseconds, so 120 becomes 120000. A value with fewer than two
            // parts throws ArrayIndexOutOfBoundsException, which is caught below.
            zxid.setExpiredTime(Long.parseLong(parts[1]) * 1000);
            String openid = payload.optString(StringDecoder.decode(""));
            // openid is set only when it is non-empty and differs from one decoded string.
            if (!TextUtils.isEmpty(openid) && !StringDecoder.decode("").equals(openid)) {
                zxid.setOpenid(openid);
            }
        } catch (Exception e) {
            Logger3.logThrowable(e);
        }
        return zxid;
    }
}
