package com.xm.ark.base.utils.log;

import android.util.Log;

import com.xm.ark.adcore.core.AdCoreManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The SDK's log switch.
 */
public class LogUtils {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    public static void logi(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, msg);
        }
    }

    /** A log file of that name in the app's files folder. */
    public static LocalLog saveLocal(String fileName) {
        return new LocalLog(new File(AdCoreManager.getAppContext().getFilesDir(), fileName));
    }

    public static class LocalLog {
        private final File file;

        LocalLog(File file) {
            this.file = file;
        }

        /** Appends one line; a file that cannot be written is skipped. */
        public void writeContent(String content) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(content + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
