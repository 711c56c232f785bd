/*
 * Links four handlers once, at class load, through setNext in a fixed order: withdraw, dialog,
 * web-view jump, then fallback. Each launch call gives the data to the head of this chain.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.FallbackJsonHandler;
import unnamed.JsonActionHandler;
import unnamed.JsonDialogActionHandler;
import unnamed.WebViewJumpHandler;
import unnamed.WithdrawJsonHandler;

class LaunchChain {

    private static JsonActionHandler handleChain;

    // 责任链：依次交给各处理器处理
    static {
        // Order matters: WithdrawJsonHandler is the head, so it sees the data first, and
        // FallbackJsonHandler is attached last.
        handleChain = new WithdrawJsonHandler();

        JsonActionHandler dialogJsonHandler = new JsonDialogActionHandler();
        handleChain.setNext(dialogJsonHandler);

        JsonActionHandler webViewJumpHandler = new WebViewJumpHandler();
        dialogJsonHandler.setNext(webViewJumpHandler);

        webViewJumpHandler.setNext(new FallbackJsonHandler());
    }

    public static boolean launch(Context context, String dataStr) {
        // Only the head's handle result comes back, so the caller sees one flag for the whole
        // chain.
        boolean handle = handleChain.handle(context, dataStr);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return handle;
    }
}
