package com.xm.ark.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA SDK and hands it to the updater, or the SDK's error code when it has none.
 */
public class MiitHelper implements IIdentifierListener {

    /** The MSA SDK's code for an answer that comes later, through the listener. */
    private static final int INIT_RESULT_DELAY = 1008614;

    public interface AppIdsUpdater {
        void OnError(int code);

        void OnOAIDAvalid(@NonNull String oaid);
    }

    private final AppIdsUpdater updater;
    private int initCode;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        initCode = INIT_RESULT_DELAY;
        initCode = MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        if (TextUtils.isEmpty(oaid)) {
            // The SDK calls back before InitSdk returns when it answers at once: its code comes with the return.
            new Handler(Looper.getMainLooper()).post(() -> updater.OnError(initCode));
        } else {
            updater.OnOAIDAvalid(oaid);
        }
    }
}
