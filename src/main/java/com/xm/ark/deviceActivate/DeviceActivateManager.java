package com.xm.ark.deviceActivate;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.SensorsDataTracker;

/**
 * Coordinates device activation with the rest of the SDK: while activation is enabled and its request has
 * not finished, trackers hold their events; once it has, they send them.
 */
public class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private boolean enabled;
    private boolean requestFinished;
    private boolean prejudgeMode;
    private int style;

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets activation up: whether it is enabled (trackers hold their events until its request has finished)
     * and whether the attribution is asked in prejudge mode; the request is then not finished yet.
     */
    public void setupDeviceActivate(boolean enabled, boolean prejudgeMode) {
        this.prejudgeMode = prejudgeMode;
        update(enabled, false);
    }

    public boolean isPrejudgeMode() {
        return prejudgeMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequestFinished() {
        return requestFinished;
    }

    public boolean isActivationPending() {
        return enabled && !requestFinished;
    }

    /** Sets the activation state; when activation stops being pending, the held events are sent. */
    public void update(boolean enabled, boolean requestFinished) {
        boolean wasPending = isActivationPending();
        this.enabled = enabled;
        this.requestFinished = requestFinished;
        if (wasPending && !isActivationPending()) {
            SensorsDataTracker.getInstance().refreshAndFlush(false);
        }
    }

    /**
     * Takes the app's prejudge result over while the SDK's own activation is pending (its request then counts as
     * finished); returns whether it did, else the app activates by the result itself.
     */
    public boolean handlePrejudge(PrejudgeNatureBean result) {
        if (!isActivationPending()) {
            return false;
        }
        update(enabled, true);
        return true;
    }

    /** Privacy dialog style: 0 the default layout, else the green one. */
    public int getStyle() {
        return style;
    }

    public String getDeviceId() {
        return Machine.getDeviceAndroidId(AdCoreManager.getAppContext());
    }

    /** Shows the privacy agreement on the activity: agreeing confirms to the listener, disagreeing gives it 0. */
    public void showPrivacyDialog(android.app.Activity activity, com.xm.ark.privacyAgreement.PrivacyDialogListener listener) {
        new com.xm.ark.privacyAgreement.PrivacyAgreementDialog(activity).showWithCallbacks(
                listener::onConfirm, () -> listener.onResult(0));
    }
}
