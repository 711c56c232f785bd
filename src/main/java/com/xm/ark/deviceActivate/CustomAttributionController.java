package com.xm.ark.deviceActivate;

/** The app's own attribution: given the prejudge result, it tells the callback whether the user is attributed. */
public interface CustomAttributionController {
    void requestAttribution(PrejudgeNatureBean resultBean, CustomAttributionCallback callback);
}
