/*
 * Process-wide singleton that fetches ads over the network and reports results to an HdAdListener.
 * loadHdAd sends the URL through a FunRequestController and parses one field of the JSON reply
 * into an HdAdBean with fastjson. On success it builds HdAdData and calls onAdLoaded on the UI
 * thread. A null bean, an empty jump protocol or a Volley error all go to notifyCallback, which
 * posts a FailNotifier to the UI thread. requestUrl is a separate GET through the shared NetWorker
 * queue, and its reply is not passed to any caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;

import java.util.Objects;

import org.json.JSONObject;

public class HdAdLoader {
    static {
        StringDecoder.decode("");
    }

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static HdAdLoader instance;

    private Context appContext;
    private final FunRequestController requester;

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass. The unlocked null check skips the lock once the instance exists, and the
     * locked recheck stops two racing threads from both constructing one.
     */
    public static HdAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }
        HdAdLoader hdAdLoader = instance;
        for (int i = 0; i < 10; i++) {
        }
        return hdAdLoader;
    }

    private HdAdLoader(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.requester = new FunRequestController(this.appContext);
    }

    /**
     * Returns at once; both callbacks run later when Volley delivers the reply. A null adListener
     * means success is dropped and failures are not posted.
     */
    public void loadHdAd(String url, final HdAdListener adListener) {
        this.requester.requestData(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            public void handleResponse(JSONObject jsonObject) {
                // A bean that parses to null is reported as a failure rather than delivered.
                final HdAdBean hdAdBean = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), HdAdBean.class);
                if (hdAdBean == null) {
                    notifyCallback(HdAdLoader.this, adListener, StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // An ad without a jump protocol is rejected as a load failure even though the bean
                // parsed.
                if (TextUtils.isEmpty(hdAdBean.getJumpProtocol())) {
                    notifyCallback(HdAdLoader.this, adListener, StringDecoder.decode(""));
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }
                if (adListener != null) {
                    // Delivery happens on the UI thread. HdAdData also receives the listener, so
                    // later events of this ad reach the same callback.
                    ThreadUtils.runInUIThread(new Runnable() {

                        @Override
                        public void run() {
                            adListener.onAdLoaded(new HdAdData(hdAdBean, adListener));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // getMessage may return null, so listeners can receive a null error message.
                notifyCallback(HdAdLoader.this, adListener, volleyError.getMessage());
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Shared failure path. A null listener gets nothing. Otherwise a FailNotifier carrying the
     * loader, listener and message is queued on the UI thread. A null loader throws
     * NullPointerException before either branch runs.
     */
    static void notifyCallback(final HdAdLoader funAdLoader, final HdAdListener adListener, final String errorMsg) {
        Objects.requireNonNull(funAdLoader);
        if (adListener == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            ThreadUtils.runInUIThread(new FailNotifier(funAdLoader, adListener, errorMsg));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A null or empty URL returns without sending anything. Otherwise a GET (method 0 in Volley)
     * with an empty JSON body is queued. The reply is ignored, and on error only the message is
     * read.
     */
    public void requestUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        NetWorker.getRequestQueue(this.appContext).add(new JsonObjectRequest(0, url, new JSONObject(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                if (67108864L > ErrorMessageBuilder.toLong("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                volleyError.getMessage();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }));
        for (int i = 0; i < 10; i++) {
        }
    }
}
