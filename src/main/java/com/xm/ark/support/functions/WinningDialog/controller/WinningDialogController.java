/*
 * Process-wide singleton that starts the winning dialog's doubling requests and reports their
 * progress through EventBus instead of direct callbacks. Each public method first posts a started
 * event, then hands the request to WinningDialogNetController with listeners that post a success
 * or failure event. The wheel flow uses WheelEvent codes 10, 12 and 11 for start, success and
 * failure. The third-party flow uses ThirdPartyDataEvent codes 0, 1 and 2, and its success event
 * carries the response JSON. The instance comes only from getIns, and the first caller's context
 * fixes the context used afterwards.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
        private static volatile  WinningDialogController instance;
        private  Context appContext;
        private final WinningDialogNetController netController;

        /**
         * Keeps the application context rather than the caller's, so the singleton holds no
         * Activity; the net controller shares that same context.
         */
        private WinningDialogController(Context context) {
             appContext = context.getApplicationContext();
             netController = new WinningDialogNetController(appContext);
        }

        /**
         * Double-checked locking: the volatile field and the second null check inside the lock
         * make racing threads build one instance; later calls ignore their context argument.
         */
        public static WinningDialogController getIns(Context context) {
            if (instance == null) {
                synchronized(WinningDialogController.class) {
                    if (instance == null) {
                        instance = new WinningDialogController(context);
                    }

                }
            }

            WinningDialogController result = instance;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        /**
         * Code 10 is posted before the request is queued; the outcome later arrives as code 12
         * through WheelCoinResponseListener or code 11 from the error lambda.
         */
        public void requestWheelCoinDouble(long money, int moneyType, int coinCount) {
            EventBus.getDefault().post(new WheelEvent(10));
            netController.requestWheelCoin(money, moneyType, coinCount, WheelCoinResponseListener.INSTANCE, (error) -> {
                // The shared net error handler sees the failure before code 11 is posted.
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WheelEvent(11));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        public void thirdPartyDouble(String thirdPartyOrderId) {
            EventBus.getDefault().post(new ThirdPartyDataEvent(0));
            // The listener is raw, so onResponse(Object) casts to JSONObject and delegates to the
            // typed overload; a response of another type would throw ClassCastException there.
            netController.requestThirdParty(thirdPartyOrderId, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    this.onResponse((JSONObject) response);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                public void onResponse(JSONObject it) {
                    EventBus.getDefault().post(new ThirdPartyDataEvent(1, it));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // The failure event has no payload, unlike the success event, which carries
                    // the response JSON.
                    EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                    for (int i = 0; i < 10; i++) {

                    }
                }
            });
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
}
