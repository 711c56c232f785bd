/*
 * Adapts a Runnable to Volley's ErrorListener so that a prepared action runs when a request fails.
 * The VolleyError passed in is ignored, so the action must already hold whatever it needs.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RunnableErrorListener implements Response.ErrorListener {
   public final Runnable action;

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.action.run();
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT)  java.lang.System.out.println("i am a java");


   }

   public RunnableErrorListener(Runnable action) {


      this.action = action;
   }
}
