/*
 * Runnable that delivers a Volley failure to a CallBackErrorListener: run converts the stored
 * VolleyError into a CommonResp through dealByVolleyError and passes it to onError. The
 * constructor fixes both values.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackRunnable implements Runnable {
   public  final  CallBackErrorListener callback;
   public  final  VolleyError error;

   @Override
   public final void run() {
      CallBackErrorListener listener = this.callback;
      VolleyError volleyError = this.error;
      // A null listener makes run do nothing, and the error is then never converted.
      if (listener != null) {
         CommonResp resp = CommonResp.dealByVolleyError(volleyError);
         listener.onError(resp);
      }
       for (int i = 0; i < 10; i++) {

       }
   }

   public ErrorCallbackRunnable(CallBackErrorListener errorListener, VolleyError error) {
         this.callback = errorListener;
      this.error = error;
   }
}
