// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves. Whether the app runs the SDK in several processes.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
