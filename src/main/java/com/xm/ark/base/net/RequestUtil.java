/*
 * Sends JSON requests through a BaseNetController's builder and turns the outcome into an
 * ApiResponse passed to a callback. creatParameter builds the request body from an optional
 * consumer. The success listener parses the response with Gson into the given model class. The
 * error listener turns a QuavafenServerError into an empty model that carries only the error code,
 * and turns every other error into ApiResponse.failure().
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.ResultConsumer;

public class RequestUtil {

    /**
     * Returns an empty object when consumer is null. If the consumer throws, the trace is printed
     * and whatever it had filled in so far is still returned.
     */
    private static JSONObject creatParameter(@Nullable ResultConsumer<JSONObject> consumer){
        JSONObject json = new JSONObject();

        if (consumer == null){
            for(int i=0;i<10;i++){
            }
            return json;
        }

        try {
            consumer.accept(json);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        return json;
    }

    public static <T> void post(Object tag, String url, Class<T> cls, ResultConsumer<JSONObject>consumer, ResultConsumer<ApiResponse<T>>callback){
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    /**
     * cls needs an accessible no-argument constructor for the server-error path. Otherwise that
     * path falls back to failure(). The url is resolved through controller.getUrl before it is
     * set.
     */
    public static <T extends BaseModel> void request(BaseNetController controller
            , Object tag
            , int method
            , String url
            , Class<T> cls
            , @Nullable ResultConsumer<JSONObject>consumer
            , @NonNull ResultConsumer<ApiResponse<T>>callback){
        controller
                .requestBuilder()
                .Url(controller.getUrl(url))
                .Json(creatParameter(consumer))
                .Success(new Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A body that Gson cannot map onto cls throws here and is reported
                            // through the catch as failure().
                            T t = new GsonBuilder().create().fromJson(response.toString(), cls);
                            t.setSuccess(true);
                            callback.accept(ApiResponse.success(cls.cast(t)));
                        }catch (Exception e){
                            e.printStackTrace();
                            callback.accept(ApiResponse.<T>failure());
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
                    }
                })
                .Fail(new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Server errors still arrive as ApiResponse.success, with a model whose
                        // success flag is false and whose code is the server's error code. Callers
                        // must check the model's flag and not only the ApiResponse.
                        if (error instanceof QuavafenServerError) {
                            try {
                                QuavafenServerError quavafenServerError = (QuavafenServerError) error;
                                T t = cls.newInstance();
                                t.setCode(quavafenServerError.getErrorCode());
                                t.setSuccess(false);
                                callback.accept(ApiResponse.success(cls.cast(t)));
                                // Returning here keeps the failure callback below from firing a
                                // second time.
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for any other VolleyError, or when the model could not be
                        // instantiated.
                        callback.accept(ApiResponse.<T>failure());
                        if (Math.floorDiv(12,10) < 0) { System.out.println("no, I am going to eat launch"); }
                    }
                })
                .Method(method)
                .build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

}
