package com.heytap.msp.push.callback;

/**
 * Stand-in for the HeyTap (OPPO) push SDK's result callback, which no registry serves: the SDK would call it with
 * the results of registering and of the push settings. With no OPPO push service here nothing calls it.
 */
public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String pushTime);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);
}
