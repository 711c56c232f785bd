/*
 * Worker thread that shows a long toast whose text is a string resource id, read as an int from
 * the CrashHandler's extras.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

class ResourceToastThread extends Thread {
    final CrashHandler handler;

    ResourceToastThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A Looper must exist on this thread before Toast is used; loop blocks afterwards, so code
        // after it runs only once the looper quits.
        Looper.prepare();
        // The int read under the decoded key is used as a resource id, so it must name an existing
        // string resource.
        Toast.makeText(this.handler.context, this.handler.extras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
        Looper.loop();
        if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }
}
