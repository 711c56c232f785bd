package unnamed;

import android.util.Log;

import com.xm.ark.base.utils.log.LogUtils;

/** Writes a trace line to the log while the SDK's logging is on. */
public final class TraceLogger {

    private TraceLogger() {
    }

    public static void trace(String tag, String message, String detail) {
        if (LogUtils.isLogEnable()) {
            Log.d(tag, message + detail);
        }
    }
}
