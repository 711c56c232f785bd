/*
 * Passes launch data straight to a single WebViewJumpHandler, not the longer handler chain, and
 * returns whatever that handler's handle call reports.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.JsonActionHandler;
import unnamed.WebViewJumpHandler;

class HandleDoLaunch2 {

    private static JsonActionHandler sLaunchHandle;
    static {
        // Created once when the class loads and shared by every launch call.
        sLaunchHandle = new WebViewJumpHandler();
    }

    public static boolean launch(Context context, String dataStr) {
        boolean handle = sLaunchHandle.handle(context, dataStr);
        if (1<<26>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return handle;
    }
}
