/*
 * Uploads stored events. Database record 25 is parsed as an array of strings, sorted with
 * EventComparator, and filtered to the entries DeviceInfo.parseJson accepts. The upload is skipped
 * when the result equals record 26, the array last sent successfully. work builds the body: a head
 * with part of the device token and the session id, a status object, and the event array encrypted
 * with AES-GCM and Base64-encoded. The whole object is then encrypted and encoded a second time. A
 * 200 response saves the array to record 26, and any other code throws RuntimeException.
 */
package com.zx.http;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader extends ApiBase {

    public static void uploadEvents() throws Exception {
        // Record 25 is expected to hold a JSON array of event strings.
        String eventsStr = ServiceLocator.Holder.instance.callShowDatabase.getRecord(25);
        JSONArray array = null;
        if (!TextUtils.isEmpty(eventsStr)) {
            try {
                JSONArray eventsArray = new JSONArray(eventsStr);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < eventsArray.length(); i++) {
                    try {
                        list.add(eventsArray.getString(i));
                    } catch (JSONException e) {
                        // entries that cannot be read as strings are skipped
                    }
                }
                // Fixes the order with EventComparator before the array is compared with the last
                // upload below.
                Collections.sort(list, new EventComparator());
                array = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        String eventStr = list.get(i);

                        // Entries for which parseJson returns null are dropped, and an exception
                        // drops the entry after logging.
                        if (DeviceInfo.parseJson(eventStr) != null) {
                            array.put(eventStr);
                        }
                    } catch (Exception e) {
                       Logger3.logError(StringDecoder.decode(""));
                    }
                }
                String sended = ServiceLocator.Holder.instance.callShowDatabase.getRecord(26);
                // An array matching the last successful upload means there is nothing new. For
                // example, once "[]" has been sent, a later empty result is skipped.
                if (TextUtils.equals(sended, array.toString())) {
                    array = null;
                }
            } catch (JSONException e) {
                // unreadable record: nothing to upload
            }
        }

        // Null when record 25 is empty or unparseable, or when the array has not changed since the
        // last upload.
        if (array == null) {
            Logger3.logInfo(StringDecoder.decode(""));
            return;
        }


        Request2.Builder builder = new Request2.Builder();
        HashMap<String, String> headers = ClientUtils.buildParams(ApiBase.getAppToken());
        // The builder's headers are replaced, not merged, with the parameters built from the app
        // token.
        builder.headers.clear();
        builder.headers.putAll(headers);
        Request2.Builder urlBuilder = builder.setUrl(StringDecoder.decode(""));


        urlBuilder.tag = StringDecoder.decode("");


        MediaType2 mediaType = MediaType2.parse(StringDecoder.decode(""));

        // Fills the builder's body and method, so it must run before the Request2 is built from
        // the builder.
        work(mediaType, urlBuilder, array);


        HttpClientConfig client = ClientUtils.client;
        Request2 request = new Request2(builder);
        // Runs synchronously on the calling thread through RealCall.execute.
        Response2 response = new RealCall(client, request).execute();
        if (response.code == 200) {
            String sent = array.toString();
            if (!TextUtils.isEmpty(sent)) {
                // Record 26 changes only after a 200, so a failed upload resends the same array on
                // the next call.
                ServiceLocator.Holder.instance.callShowDatabase.putRecord(26, sent, true);
            }
        } else {
            String firstHeader = response.header(StringDecoder.decode(""));
            String secondHeader = response.header(StringDecoder.decode(""));
            // The message combines two response header values; record 26 is left unchanged.
            throw new RuntimeException(StringDecoder.decode("") + firstHeader
                    + StringDecoder.decode("") + secondHeader);
        }
    }

    private static void work(MediaType2 mediaType, Request2.Builder builder, JSONArray array) throws Exception {
        JSONObject jo = new JSONObject();
        byte[] bytes;
        {
            JSONObject head = new JSONObject();
            head.put(StringDecoder.decode(""), SdkConfig2.extractFirstPart(SdkConfig2.deviceToken));
            head.put(StringDecoder.decode(""), SdkConfig2.sessionId);
            jo.put(StringDecoder.decode(""), head);
        }
        {
            JSONObject status = ClientUtils.buildStatusJson();
            jo.put(StringDecoder.decode(""), status);
        }
        {
            String gcm = array.toString();


            // Inner layer: only the event array is encrypted with ApiBase.key and Base64-encoded
            // without line breaks, then stored as a string field.
            byte[] encrypted = CryptoUtils.encryptGcm(gcm, ApiBase.key,
                    StringDecoder.decode(""));
            String plainText = new String(Base64.encode(encrypted, Base64.NO_WRAP),
                    StandardCharsets.UTF_8);

            jo.put(StringDecoder.decode(""), plainText);

            // Outer layer: the complete object, including head and status, is encrypted again, so
            // the request body is a single Base64 string.
            bytes = CryptoUtils.encryptGcm(jo.toString(), ApiBase.key,
                    StringDecoder.decode(""));
        }
        String plainText = new String(Base64.encode(bytes, Base64.NO_WRAP),
                StandardCharsets.UTF_8);


        builder.body = RequestBody2.create(mediaType, plainText);


        builder.method = StringDecoder.decode("");
    }
}
