/*
 * Reads values from the app's manifest meta-data bundle. cacheAppId stores one in the static
 * appId, which collectMetaValues later puts into a JSON object, while getAppKey reads another
 * afresh on each call. So cacheAppId must run before collectMetaValues, or appId is still null
 * when it is put.
 */
package com.zx.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the SDK's settings from the app's manifest meta-data. */
public final class MetaDataReader {
    public static String appId;

    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // An app with no meta-data gets an empty bundle, so the callers' getString returns null
        // rather than throwing.
        return metaData == null ? new Bundle() : metaData;
    }

    public static void cacheAppId(Context context) {
        try {
            appId = getMetaData(context).getString(StringDecoder.decode(""));
        } catch (PackageManager.NameNotFoundException e) {
            // On failure appId keeps its previous value.
            Logger3.logThrowable(e);
        }
    }

    public static String getAppKey(Context context) {
        try {
            return getMetaData(context).getString(StringDecoder.decode(""));
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.logThrowable(e);
            // A missing key also gives null, through getString.
            return null;
        }
    }

    public static JSONObject collectMetaValues() throws JSONException {
        JSONObject values = new JSONObject();
        values.put(StringDecoder.decode(""), appId);
        return values;
    }
}
