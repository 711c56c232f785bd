/*
 * Turns an OkHttp call outcome into a ResultConsumer notification. Transport errors and empty
 * bodies go to RequestUtil.notifyFailure. A non-empty body is passed, with the expected result
 * type, to a ResponseParseTask that is posted through MainThreadPoster.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ResultConsumer;

class ResponseCallback implements Callback {
    final ResultConsumer callback;
    final Class resultType;

    ResponseCallback(ResultConsumer callback, final Class resultType) {
        this.callback = callback;
        this.resultType = resultType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestUtil.notifyFailure(callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With no consumer or no result type, the response is ignored and nothing is reported.
        if (callback != null && resultType != null) {
            ResponseBody responseBody = response.body();
            // A missing body counts as empty, so it falls into the failure branch below.
            String body = responseBody == null ? "" : responseBody.string();

            if (TextUtils.isEmpty(body)) {
                RequestUtil.notifyFailure(callback);
            } else {
                // Only exceptions thrown while posting land in this catch; errors during parsing
                // happen later, inside ResponseParseTask.
                try {
                    MainThreadPoster.post(new ResponseParseTask(callback, body, resultType));
                } catch (Exception e) {
                    RequestUtil.notifyFailure(callback);
                }
            }
        }
    }

}
