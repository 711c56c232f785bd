/*
 * Turns a failed network call into a short toast and reports whether the failure was a recognized
 * Volley error. The two convenience overloads normalize their input and delegate to the
 * three-argument method. That method picks a message by exception type, falls back to the caller's
 * message and then to a generic string, and shows the toast on the main thread, posting it there
 * when called from another thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * 处理网络请求的错误
     *
     * @param obj Exception/Object
     * @return true:已处理过了
     */
    public static boolean handleNetError(Context context, Object obj) {
        // Anything that is not an Exception, including null, becomes a null exception, so the call
        // still shows the caller-less generic message but returns false.
        boolean handled = handleNetError(context, (obj == null || !(obj instanceof Exception)) ? null : (Exception) obj, null);
        for (int i = 0; i < 10; i++) ;
        return handled;
    }

    /**
     * 处理网络请求的错误
     *
     * @return true:已处理过了
     */
    public static boolean handleNetError(Context context, Exception e) {
        // No custom message is supplied, so a non-Volley exception ends up with the generic
        // network-error text.
        boolean handled = handleNetError(context, e, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handled;
    }

    /**
     * 处理网络请求的错误
     *
     * @return true:已处理过了
     */
    public static boolean handleNetError(Context context, final Exception e, String message) {
        // Without a context neither string resources nor toasts are reachable, so nothing is shown
        // and the error counts as unhandled.
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        boolean handled = false;
        String errorMessage = message;
        // The server's own error type is tested first, so its message takes precedence over the
        // stock texts. For every other Volley subtype the caller's message is discarded in favour
        // of a resource string.
        if (e != null && e instanceof VolleyError) {
            if (e instanceof QuavafenServerError) {
                errorMessage = ((QuavafenServerError) e).getMessage();
            } else if (e instanceof TimeoutError) {
                errorMessage = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                errorMessage = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                errorMessage = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                errorMessage = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                errorMessage = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                errorMessage = context.getString(R.string.sceneAdSdk_net_work_error);
            }
            // Only Volley errors are reported as handled; other exceptions still produce a toast
            // (caller's message or generic) but return false.
            handled = true;
        } else {
            handled = false;
        }

        // Covers a null or whitespace-only message, for example a server error whose getMessage()
        // is null or "  ", so the toast is never blank.
        if (errorMessage == null || TextUtils.isEmpty(errorMessage.trim())) {
            errorMessage = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        // Toasts must be created on a thread with the main looper; calling from a worker thread
        // therefore posts the toast instead of showing it directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // The anonymous Runnable needs an effectively final copy, because errorMessage is
            // reassigned above.
            final String finalMessage = errorMessage;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // The toast is already shown or queued regardless of this value; callers use it only to
        // know whether a Volley error was recognized.
        return handled;
    }
}
