/*
 * Holds one lazily created upload manager that forwards tracker payloads to
 * SensorsDataUploadNetController, choosing the network call by kind. Track events use
 * uploadEncryptedData with listeners that ignore both outcomes, so the tracker never learns the
 * result. Profile sets use uploadData and set-once profiles use uploadDataWithFlag. Both forward
 * the caller's listeners, or do-nothing ones when null.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreManager;

import org.json.JSONObject;

class SensorsDataUploadManager {

    /**
     * volatile is needed for double-checked locking so other threads never see a partly
     * constructed instance.
     */
    private static volatile SensorsDataUploadManager instance;

    private SensorsDataUploadNetController netController;

    private SensorsDataUploadManager() {
        netController = new SensorsDataUploadNetController(AdCoreManager.getAppContext());
    }

    /**
     * The outer check skips locking once the instance exists; the inner one stops two racing
     * threads from both constructing it.
     */
    public static SensorsDataUploadManager getInstance() {
        if (instance == null) {
            synchronized (SensorsDataUploadManager.class) {
                if (instance == null) {
                    instance = new SensorsDataUploadManager();
                }
            }
        }
        return instance;
    }

    public void trackEvent(String event, JSONObject properties) {

        netController.uploadEncryptedData(
                event,
                properties,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        logLaunch();
                    }

                    public void logLaunch() {
                        // no-op
                    }
                },
                error -> {
                    // silent
                });
    }

    public void uploadProfile(JSONObject profileProperties,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {

        // Null listeners are replaced here, so the net controller always receives non-null ones.
        Response.Listener<JSONObject> usedListener =
                (listener != null) ? listener : NoOpResponseListener.INSTANCE;

        Response.ErrorListener usedErrorListener =
                (errorListener != null)
                        ? errorListener
                        : (error) -> {
                    // no-op
                };

        netController.uploadData(profileProperties, usedListener, usedErrorListener);
    }

    public void uploadProfileOnce(JSONObject profileOnceData,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {

        // Same null substitution as uploadProfile, using the shared silent and no-op singletons.
        Response.Listener<JSONObject> usedListener =
                (listener != null) ? listener : SilentResponseListener.INSTANCE;

        Response.ErrorListener usedErrorListener =
                (errorListener != null)
                        ? errorListener
                        : NoopErrorListener.INSTANCE;

        netController.uploadDataWithFlag(profileOnceData, usedListener, usedErrorListener);
    }
}
