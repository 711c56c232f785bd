/*
 * Implements CallEndStrategy by answering the ringing call through TelecomManager. It reports true
 * only when both the service and the permission check succeed, and false otherwise.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

public class RingingCallAnswerer implements CallEndStrategy {

    // answers the ringing call when the permission is granted
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        // 0 is PackageManager.PERMISSION_GRANTED; a denied result (-1) skips acceptRingingCall and
        // falls through to return false.
        if (telecomManager != null && context.checkSelfPermission(StringDecoder.decode("")) == 0) {
            telecomManager.acceptRingingCall();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

}
