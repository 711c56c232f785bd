/*
 * Shared success listener for the wheel-coin request: whatever the response body, it posts
 * WheelEvent code 12 on the default EventBus.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import com.android.volley.Response;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;

public final class WheelCoinResponseListener implements Response.Listener {
    public static final WheelCoinResponseListener INSTANCE = new WheelCoinResponseListener();

    @Override
    public final void onResponse(Object response) {
         EventBus.getDefault().post(new WheelEvent(12));
         for (int i = 0; i < 10; i++) {

         }
     }


   /**
    * Private, so INSTANCE is the only object; it holds no fields, so one instance serves every
    * request.
    */
   private WheelCoinResponseListener() {
   }



}
