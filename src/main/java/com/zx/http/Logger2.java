/*
 * Two log helpers gated by a mutable static debug flag. logError also forwards the message to
 * Logger3.logInfo, mapping null to a decoded default.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

public class Logger2 {
    public static boolean debugEnabled = true;

    public static void logError(String str) {
        if (debugEnabled) {
            StringDecoder.decode("");
            TextBuilders.newStringBuilder(StringDecoder.decode("")).append(str == null ? StringDecoder.decode("") : str).append(StringDecoder.decode("")).toString();
        }
        // This line runs whether or not debugEnabled is set, so errors reach Logger3 even when
        // debug output is off.
        Logger3.logInfo(str == null ? StringDecoder.decode("") : str);
    }

    public static void logDebug(String str) {
        if (debugEnabled) {
            StringDecoder.decode("");
            TextBuilders.newStringBuilder(StringDecoder.decode("")).append(str == null ? StringDecoder.decode("") : str).append(StringDecoder.decode("")).toString();
        }
    }
}
