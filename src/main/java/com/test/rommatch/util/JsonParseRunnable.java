/*
 * Parses a JSON string into a BaseModel subclass with Gson when run, then hands the parsed model,
 * wrapped by ApiResponse.of, to the callback stored at construction.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;
import com.test.rommatch.bean.BaseModel;

import unnamed.ApiResponse;
import unnamed.ResultConsumer;

public final class JsonParseRunnable implements Runnable {
    public final ResultConsumer callback;
    public final String json;
    public final Class modelClass;

    @Override
    public final void run() {
        // Gson yields null for null or empty input and throws on malformed JSON.
        BaseModel parsedModel = (BaseModel) new Gson().fromJson(this.json, modelClass);
        this.callback.accept(ApiResponse.of(parsedModel));
    }

    public JsonParseRunnable(ResultConsumer callback, String json, Class modelClass) {
        this.callback = callback;
        this.json = json;
        this.modelClass = modelClass;
    }
}
