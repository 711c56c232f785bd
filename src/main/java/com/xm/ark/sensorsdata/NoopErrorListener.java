/*
 * Shared Volley error listener that ignores every failure, for requests whose errors need no
 * handling; the private constructor keeps INSTANCE the only instance.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 无操作的ErrorListener实现
public final class NoopErrorListener implements Response.ErrorListener {
    public static final NoopErrorListener INSTANCE = new NoopErrorListener();

    private NoopErrorListener() { }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
