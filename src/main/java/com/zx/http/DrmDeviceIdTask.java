/*
 * Reads a byte-array property from a MediaDrm instance for a fixed scheme UUID, Base64-encodes it
 * and passes the text to a callback, running as a Runnable. On failure the callback gets an empty
 * string instead. Each path frees the MediaDrm before calling back, using close on API 28 and
 * later and release on older versions. Exceptions thrown by the callback are swallowed.
 */
package com.zx.http;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DrmDeviceIdTask implements Runnable {
    public final Callback callback;

    public DrmDeviceIdTask(Callback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        MediaDrm mediaDrm = null;
        String deviceId;
        try {
            mediaDrm = new MediaDrm(new UUID(-1301668207276963122L, -6645017420763422227L));
            byte[] property = mediaDrm.getPropertyByteArray(StringDecoder.decode(""));
            // Flag 2 is Base64.NO_WRAP, so the result is one line with no newline characters.
            deviceId = new String(Base64.encode(property, 2), StandardCharsets.UTF_8);
        } catch (Throwable error) {
            // If logging itself throws, the MediaDrm is still freed and the callback still gets ""
            // before that logging error is rethrown.
            try {
                Logger3.logThrowable(error);
            } catch (Throwable logError) {
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (mediaDrm != null) {
                            mediaDrm.close();
                        }
                    } else if (mediaDrm != null) {
                        mediaDrm.release();
                    }
                    this.callback.callback("");
                } catch (Throwable ignored) {
                }
                throw logError;
            }
            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    if (mediaDrm != null) {
                        mediaDrm.close();
                    }
                } else if (mediaDrm != null) {
                    mediaDrm.release();
                }
                this.callback.callback("");
            } catch (Throwable ignored) {
            }
            return;
        }
        // This point is reached only on success, so mediaDrm is non-null and needs no null check.
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                mediaDrm.close();
            } else {
                mediaDrm.release();
            }
            this.callback.callback(deviceId);
        } catch (Throwable ignored) {
        }
    }
}
