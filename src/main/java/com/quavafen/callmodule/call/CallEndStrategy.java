/*
 * Common contract for call-ending strategies; endCall reports whether its attempt succeeded.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEndStrategy {
    boolean endCall(Context applicationContext);
}
