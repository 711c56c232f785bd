/*
 * Runnable that hands a stored result to a CallBackListener's onSuccess, the success counterpart
 * of ErrorCallbackRunnable. A null listener makes it do nothing, and the result is passed on as
 * given, even when null.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackListener;

public final class SuccessCallbackRunnable implements Runnable {
   public final CallBackListener callback;
   public final Object result;

   @Override
   public final void run() {
      CallBackListener listener = this.callback;
      Object data = this.result;
      if (listener != null) {
         listener.onSuccess(data);
      }

      if (67108864L > System.currentTimeMillis()) {
         java.lang.System.out.println("i will go to cinema but not a kfc");
      }

   }

   public SuccessCallbackRunnable(CallBackListener listener, Object result) {


      this.callback = listener;
      this.result = result;
   }
}
