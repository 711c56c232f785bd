/*
 * Sends one encrypted device report and applies the configuration the server returns. The headers
 * come from ClientUtils.buildParams. The body holds identity and status JSON, encrypted with
 * CryptoUtils.encryptGcm under ApiBase.key and Base64-encoded. ClientUtils.initClient must have
 * run first. A non-200 reply throws. Otherwise the decrypted reply either clears the stored
 * configuration or, after a hash check, stores new data in the database and in
 * SdkConfig2.extraConfig.
 */
package com.zx.http;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class ConfigSyncer2 extends ApiBase {

    public static void reportDeviceInfo() throws Exception {
        Request2.Builder apiBuilder = new Request2.Builder();
        HashMap<String, String> params = ClientUtils.buildParams(ApiBase.getAppToken());
        // The parameter map replaces the headers entirely, so anything set earlier on the builder
        // is dropped.
        apiBuilder.headers.clear();
        apiBuilder.headers.putAll(params);
        // Method, body and tag are set on the builder that setUrl returns, but apiBuilder is the
        // one that builds the request. Both names must therefore refer to the same builder.
        Request2.Builder requestBuilder = apiBuilder.setUrl(StringDecoder.decode(""));
        requestBuilder.method = StringDecoder.decode("");
        MediaType2 mediaType = MediaType2.parseOrNull(StringDecoder.decode(""));

        JSONObject root = new JSONObject();
        JSONObject identityObj = new JSONObject();

        String deviceId = SdkConfig2.extractFirstPart(SdkConfig2.deviceToken);
        identityObj.put(StringDecoder.decode(""), deviceId);
        String sessionId = SdkConfig2.sessionId;
        // A null session ID leaves this key out of the object, whereas buildParams substitutes an
        // empty string.
        identityObj.put(StringDecoder.decode(""), sessionId);

        root.put(StringDecoder.decode(""), identityObj);
        JSONObject statusObj = ClientUtils.buildStatusJson();
        root.put(StringDecoder.decode(""), statusObj);

        byte[] encrypted = CryptoUtils.encryptGcm(root.toString(), ApiBase.key, StringDecoder.decode(""));
        requestBuilder.body = RequestBody2.create(mediaType,
                new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8));
        requestBuilder.tag = StringDecoder.decode("");

        HttpClientConfig httpClient = ClientUtils.client;
        Request2 apiRequest = new Request2(apiBuilder);
        Response2 apiResponse = new RealCall(httpClient, apiRequest).execute();

        // Any status other than exactly 200 fails, including other 2xx codes. The exception
        // message contains the values of two response headers.
        if (apiResponse.code != 200) {
            String firstHeader = apiResponse.header(StringDecoder.decode(""));
            String secondHeader = apiResponse.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + firstHeader
                    + StringDecoder.decode("") + secondHeader);
        }

        // The reply is a JSON object with one field holding Base64 ciphertext, which is decrypted
        // with the same key as the request.
        String rawResponse = apiResponse.body.string();
        String decryptedStr = CryptoUtils.decryptGcm(
                Base64.decode(new JSONObject(rawResponse).getString(StringDecoder.decode("")), Base64.NO_WRAP),
                ApiBase.key, StringDecoder.decode(""));

        JSONObject json = new JSONObject(decryptedStr);
        // A false flag clears the stored configuration row and the in-memory copy. A true flag
        // goes on to install the payload.
        if (!json.getBoolean(StringDecoder.decode(""))) {
            CallShowDatabase db = ServiceLocator.Holder.instance.callShowDatabase;
            // Opens the writable database on first use and caches it on the shared instance.
            if (db.database == null) {
                db.database = db.openWritableDatabase();
            }

            try {
                String configKey = StringDecoder.decode("");
                // If delete throws, the error is only logged, and extraConfig keeps its old value
                // because the next line is skipped.
                db.database.delete(StringDecoder.decode(""),
                        new StringBuilder().append(StringDecoder.decode("")).append("" + configKey + "")
                        .append(StringDecoder.decode("")).toString(), null);
                SdkConfig2.extraConfig = null;
                Logger3.logInfo(StringDecoder.decode(""));
            } catch (Exception e) {
                Logger3.logError(TextBuilders.newStringBuilder(StringDecoder.decode(""))
                        .append(e.getMessage()).toString());
            }

            Logger3.logInfo(StringDecoder.decode(""));
        } else {
            JSONObject data = json.getJSONObject(StringDecoder.decode(""));
            // fails with a JSONException when the field is missing
            data.getString(StringDecoder.decode(""));
            String expectedHash = data.getString(StringDecoder.decode(""));
            byte[] dataBytes = Base64.decode(data.getString(StringDecoder.decode("")), Base64.DEFAULT);

            // The payload is accepted only if its hex digest matches the hash sent with it. A
            // mismatch throws IOException before anything is stored.
            if (!TextUtils.equals(expectedHash, CryptoUtils.hashHex(StringDecoder.decode(""), dataBytes))) {
                throw new IOException(StringDecoder.decode(""));
            }
            Logger3.logInfo(StringDecoder.decode(""));

            JSONObject updated = new JSONObject();
            String keyId = SdkConfig2.keyId;
            updated.put(StringDecoder.decode(""), keyId);
            String encMode = SdkConfig2.encryptionMode;
            updated.put(StringDecoder.decode(""), encMode);
            updated.put(StringDecoder.decode(""), expectedHash);

            // currentVer falls back to an empty string when extraConfig is null or lacks the
            // field. In that case any non-empty storedVer triggers a store.
            String storedVer = updated.getString(StringDecoder.decode(""));
            String currentVer = "";
            try {
                currentVer = SdkConfig2.extraConfig.getString(StringDecoder.decode(""));
            } catch (Exception e) {}

            // Nothing is written when the value matches the current one, so repeated syncs of the
            // same payload leave the database untouched.
            if (!TextUtils.isEmpty(storedVer) && !TextUtils.equals(storedVer, currentVer)) {
                CallShowDatabase db2 = ServiceLocator.Holder.instance.callShowDatabase;
                if (db2.database == null) {
                    db2.database = db2.openWritableDatabase();
                }
                try {
                    byte[] encData = CryptoUtils.encrypt(StringDecoder.decode(""), SdkConfig2.secretKey,
                            SdkConfig2.ivSpec, dataBytes);
                    String encB64 = new String(Base64.encode(encData, Base64.DEFAULT), StandardCharsets.UTF_8);

                    ContentValues cv = new ContentValues();
                    // Row 17 holds the payload re-encrypted with SdkConfig2.secretKey and ivSpec.
                    // replace inserts the row or overwrites a conflicting one, and returns -1 on
                    // failure.
                    cv.put(StringDecoder.decode(""), Integer.valueOf(17));
                    cv.put(StringDecoder.decode(""), encB64);
                    long rowId = db2.database.replace(StringDecoder.decode(""), null, cv);
                    Logger3.logInfo(StringDecoder.decode("") + rowId);
                } catch (Exception e) {
                    Logger3.logError(StringDecoder.decode("") + ""
                            + StringDecoder.decode("") + dataBytes + StringDecoder.decode("") + e.toString());
                }
                // Record 18 and extraConfig are updated even when the encrypted write failed,
                // because that failure is only logged.
                ServiceLocator.Holder.instance.callShowDatabase.putRecord(18, updated.toString(), true);
                SdkConfig2.extraConfig = updated;
            }
            Logger3.logInfo(StringDecoder.decode(""));
        }
    }
}
