/*
 * Collects analytics track events and user-profile updates and hands them to
 * SensorsDataUploadManager, but only once DeviceActivateManager no longer reports activation
 * pending. Track and profile-set calls all pass through dispatch; while activation is pending they
 * are queued as PendingEvent records instead. refreshAndFlush(false) rebuilds the cached device
 * properties and replays the queue in arrival order. Track payloads merge device properties, the
 * persisted JSON store, the caller's properties, and network and same-day flags. Profile calls
 * send only the caller's properties. The store is shared between profileAppend, which writes it,
 * and dispatch, which reads it, and both lock on it.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonPrefStore;
import unnamed.NetworkTypeUtil;
import unnamed.SessionStore;

public class SensorsDataTracker {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Persisted JSON copied into each track payload; it is updated only through profileAppend, and
     * every access synchronizes on this object.
     */
    private final JsonPrefStore store;
    /**
     * Supplies the saved session date that isSameDay compares against.
     */
    private final SessionStore sessionStore;
    /**
     * Unmodifiable map from buildDeviceProperties, built in the constructor only if activation was
     * not pending, and rebuilt by refreshAndFlush(false); it stays null until one of those runs.
     */
    private Map<String, Object> deviceProperties;
    /**
     * Created lazily on the first isSameDay call that finds a saved date.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Calls made while activation was pending, kept in arrival order; created on first use and
     * emptied by refreshAndFlush(false).
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation runs that construction only once.
     */
    private static class InstanceHolder {
        private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();
    }

    private SensorsDataTracker() {
        DeviceActivateManager deviceActivateManager = DeviceActivateManager.getInstance();
        if (!deviceActivateManager.isActivationPending()) {
            deviceId = Machine.getDeviceAndroidId(AdCoreManager.getAppContext());
            deviceProperties = buildDeviceProperties();
        }
        store = new JsonPrefStore();
        sessionStore = new SessionStore();
    }

    /**
     * Track events ignore both callbacks, while profile types hand them on, and the upload manager
     * swaps null ones for do-nothing listeners. A JSONException while building the payload is
     * printed and that event is dropped without being re-queued.
     */
    private void dispatch(EventType type, String eventName, JSONObject extra,
                          Response.Listener<JSONObject> callback,
                          Response.ErrorListener errorCallback) {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        // Events are queued until activation is no longer pending
        if (manager.isActivationPending()) {
            addToPending(type, eventName, extra, callback, errorCallback);
            return;
        }
        try {
            if (type.isTrack()) {
                // Layers are copied in a fixed order: device properties, then the stored JSON,
                // then the caller's properties, so the value that survives for a shared key
                // depends on this order.
                JSONObject payload = new JSONObject(deviceProperties);
                // Same lock profileAppend holds while it rewrites the store.
                synchronized (store) {
                    StatisticsDataAUtils.copyJson(store.getJson(), payload);
                }
                StatisticsDataAUtils.copyJson(extra, payload);
                String carrierName = NetworkTypeUtil.getNetworkTypeName(
                        AdCoreManager.getAppContext());
                // Adds a boolean for whether the network type name equals one decoded constant,
                // then the name itself.
                payload.put(StringDecoder.decode(""),
                        carrierName.equals(StringDecoder.decode("")));
                payload.put(StringDecoder.decode(""),
                        carrierName);
                long now = System.currentTimeMillis();
                // True when no session date is saved or the saved one matches today's formatted
                // date.
                payload.put(StringDecoder.decode(""),
                        isSameDay(now));
                // Only when the payload has one decoded key and the device map has another is a
                // payload field set from the device map, after the caller's data was copied.
                if (payload.has(StringDecoder.decode(""))
                        && deviceProperties.containsKey(
                        StringDecoder.decode(""))) {
                    payload.put(StringDecoder.decode(""),
                            deviceProperties.get(
                                    StringDecoder.decode("")));
                }
                SensorsDataUploadManager.getInstance().trackEvent(eventName, payload);
            } else if (type.isProfile()) {
                // Profile payloads carry no device or stored data.
                JSONObject payload = new JSONObject();
                StatisticsDataAUtils.copyJson(extra, payload);
                if (type == EventType.PROFILE_SET) {
                    SensorsDataUploadManager.getInstance()
                            .uploadProfile(payload, callback, errorCallback);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataUploadManager.getInstance()
                            .uploadProfileOnce(payload, callback, errorCallback);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void dispatchWithoutCallbacks(EventType type, String eventName, JSONObject extra) {
        dispatch(type, eventName, extra, null, null);
    }

    public static SensorsDataTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * With no saved date it returns true; otherwise it formats the timestamp with the lazily built
     * pattern and compares strings, so it only matches when the saved date was written in that
     * same pattern.
     */
    private boolean isSameDay(long timestamp) {
        String savedDate = sessionStore.getSessionDate();
        if (TextUtils.isEmpty(savedDate)) {
            return true;
        } else {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(
                        StringDecoder.decode(""),
                        Locale.getDefault());
            }
            return savedDate.equals(dateFormat.format(timestamp));
        }
    }

    /**
     * Each lookup that can throw is wrapped, so a failure only omits or defaults its own entries
     * and the map is still returned.
     */
    private Map<String, Object> buildDeviceProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // If the ad-service module is absent or throws, the SDK version entries are left out.
        try {
            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            properties.put(StringDecoder.decode(""),
                    adService.getSDKVersionName());
            properties.put(StringDecoder.decode(""),
                    adService.getSDKVersionCode());
        } catch (Exception ex) {
            // ignore
        }
        String osRelease = Build.VERSION.RELEASE;
        properties.put(StringDecoder.decode(""),
                osRelease == null ? StringDecoder.decode("") : osRelease);
        properties.put(StringDecoder.decode(""),
                StatisticsDataAUtils.getKnownManufacturer());
        String deviceModel = Build.MODEL;
        // A null or empty model gets a decoded default; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(deviceModel)) {
            properties.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            properties.put(StringDecoder.decode(""),
                    deviceModel.trim());
        }
        // A failed package lookup leaves the app version entry out.
        try {
            android.content.pm.PackageInfo packageInfo = AdCoreManager.getAppContext()
                    .getPackageManager().getPackageInfo(
                            AdCoreManager.getAppContext().getPackageName(), 0);
            properties.put(StringDecoder.decode(""),
                    packageInfo.versionName);
        } catch (Exception ex) {
            StringDecoder.decode("");
        }

        // These DisplayMetrics sizes serve as the fallback for the catch block below.
        android.util.DisplayMetrics dm1 = AdCoreManager.getAppContext()
                .getResources().getDisplayMetrics();
        int screenWidth = dm1.widthPixels;
        int screenHeight = dm1.heightPixels;

        try {
            android.view.WindowManager wm = (android.view.WindowManager) AdCoreManager
                    .getAppContext().getSystemService(
                            StringDecoder.decode(""));
            android.view.Display display = wm.getDefaultDisplay();
            // getRotation returns a Surface rotation constant; it and both real dimensions go to
            // two helpers whose results become the two size entries.
            int rotationDegrees = display.getRotation();
            android.graphics.Point realSize = new android.graphics.Point();
            display.getRealSize(realSize);
            screenWidth = realSize.x;
            screenHeight = realSize.y;
            properties.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueIfNotMode(
                            rotationDegrees, screenWidth, screenHeight));
            properties.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueIfMode(
                            rotationDegrees, screenWidth, screenHeight));
        } catch (Exception ex) {
            // Stores width and height with no rotation handling; these are the DisplayMetrics
            // values unless getRealSize had already succeeded before the failure.
            properties.put(StringDecoder.decode(""), screenWidth);
            properties.put(StringDecoder.decode(""), screenHeight);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            properties.put(StringDecoder.decode(""), deviceId);
        }
        // Callers never edit this map; refreshAndFlush replaces the whole reference instead.
        return Collections.unmodifiableMap(properties);
    }

    /**
     * Field initialisers run before the constructor body, so this null does not undo the
     * constructor's assignment despite appearing later.
     */
    private String deviceId = null;

    /**
     * Holds every dispatch argument so a replay matches the original call; the JSONObject is kept
     * by reference, so changes the caller makes before replay are sent.
     */
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;
        Response.Listener<JSONObject> callback;
        Response.ErrorListener errorCallback;

        public PendingEvent(EventType type, String eventName, JSONObject properties,
                            Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
            this.callback = callback;
            this.errorCallback = errorCallback;
        }
    }

    /**
     * The list is created on first use; appends happen under its lock, which refreshAndFlush also
     * takes while replaying.
     */
    private void addToPending(EventType type, String eventName, JSONObject properties,
                              Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(type, eventName, properties, callback, errorCallback));
        }
    }

    public void profileSet(JSONObject properties) {
        dispatchWithoutCallbacks(EventType.PROFILE_SET, null, properties);
    }

    /**
     * With sync true it does nothing. With false it re-reads the Android ID and rebuilds device
     * properties before replaying, so queued track events get the fresh values, then clears the
     * queue.
     */
    public void refreshAndFlush(boolean sync) {
        if (sync) {
            return;
        } else {
            deviceId = Machine.getDeviceAndroidId(AdCoreManager.getAppContext());
            deviceProperties = buildDeviceProperties();
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    for (PendingEvent event : pendingEvents) {
                        dispatch(event.type, event.eventName, event.properties, event.callback, event.errorCallback);
                    }
                    pendingEvents.clear();
                }
            }
        }
    }

    /**
     * Unlike profileSet, this passes the caller's listeners through to the upload.
     */
    public void profileSetOnce(JSONObject properties,
                               Response.Listener<JSONObject> callback,
                               Response.ErrorListener errorCallback) {
        dispatch(EventType.PROFILE_SET_ONCE, null, properties, callback, errorCallback);
    }

    public void track(String eventName, JSONObject properties) {
        dispatchWithoutCallbacks(EventType.TRACK, eventName, properties);
    }

    /**
     * Bypasses dispatch, so it is never queued during activation; the read-merge-write runs under
     * the store lock, and later track events carry the merged values.
     */
    public void profileAppend(JSONObject properties) {
        synchronized (store) {
            JSONObject currentStore = store.getJson();
            StatisticsDataAUtils.mergeJsonIgnoreCase(properties, currentStore);
            store.putJson(currentStore);
        }
    }
}
