/*
 * Holds a minimum android.util.Log priority, chosen once at construction, and answers whether a
 * given priority reaches it.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.StringDecoder;

/**
 * 日志等级配置
 */
class LogLevelConfig {

    /**
     * 100 is above every android.util.Log priority (VERBOSE 2 to ASSERT 7), so if no branch below
     * matches, isLoggable returns false for every level.
     */
    private int level = 100;

    LogLevelConfig() {
        synchronized (this) {
            final String default_ = StringDecoder.decode("");
            // The decoded setting is compared with one decoded name per branch, and the first
            // match sets the level.
            if (default_.equals(StringDecoder.decode(""))){
                this.level = Log.ASSERT;
            } else if (default_.equals(StringDecoder.decode(""))){
                this.level = Log.ERROR;
            } else if (default_.equals(StringDecoder.decode(""))){
                this.level = Log.WARN;
            } else if (default_.equals(StringDecoder.decode(""))){
                this.level = Log.INFO;
            } else if (default_.equals(StringDecoder.decode(""))){
                this.level = Log.DEBUG;
            } else if (default_.equals(StringDecoder.decode(""))){
                this.level = Log.VERBOSE;
            }
            if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        }
    }

    final boolean isLoggable(int level) {
        // Example: with level ERROR (6), isLoggable(INFO=4) is false, while ERROR (6) and ASSERT
        // (7) are true.
        final boolean isLoggable = level >= this.level;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isLoggable;
    }
}
