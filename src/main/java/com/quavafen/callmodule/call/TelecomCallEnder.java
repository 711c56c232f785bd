/*
 * Ends the current call through TelecomManager, after a runtime check that a named permission is
 * granted.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

public class TelecomCallEnder implements CallEndStrategy {
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean endCall(Context applicationContext) {
        TelecomManager telecomManager =
                (TelecomManager) applicationContext.getSystemService(StringDecoder.decode(""));
        if (telecomManager != null) {
            // True is returned once endCall has been invoked, whatever endCall itself returns; a
            // missing service or an ungranted permission gives false.
            if (applicationContext.checkSelfPermission(
                    StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                telecomManager.endCall();
                return true;
            }
        }
        return false;
    }
}
