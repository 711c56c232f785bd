/*
 * Worker thread that shows the crash tip string resource as a long toast, using the context of the
 * CrashHandler it was given.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.obraren.tool.statistics.R;

/**
 * 在新线程中显示崩溃提示
 */
class CrashTipThread extends Thread {
    final CrashHandler handler;

    CrashTipThread(CrashHandler crashHandler) {
        this.handler = crashHandler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread; prepare creates one, and loop then blocks
        // and keeps the thread alive so the toast can be shown.
        Looper.prepare();
        Toast.makeText(this.handler.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
        Looper.loop();
        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
    }
}
