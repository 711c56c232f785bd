package com.xm.ark.deviceActivate;

/** Hands the app's attribution answer back to the activator, with the prejudge result it was asked for. */
public class CustomAttributionCallback {

    private final DeviceActivator activator;
    private final PrejudgeNatureBean resultBean;

    public CustomAttributionCallback(DeviceActivator activator, PrejudgeNatureBean resultBean) {
        this.activator = activator;
        this.resultBean = resultBean;
    }

    public void onResult(boolean attributionSuccess) {
        activator.handlePrejudgeResult(resultBean, attributionSuccess);
    }
}
