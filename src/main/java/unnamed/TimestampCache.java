/*
 * Keeps a long timestamp in shared preferences with an in-memory copy that getCachedTime rereads
 * from storage when the copy is more than 30 seconds behind the current time.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * Timestamp缓存
 */
public class TimestampCache {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
    private long cachedTime=0;
    public TimestampCache(){
    }

    public long getCachedTime(){
        long currentTime=System.currentTimeMillis();
        // The stored value is its own freshness mark. Stored 0 makes every call reread. A value
        // set to the current time is served from memory for about 30 seconds, and a stale or older
        // value forces a read each time.
        if(currentTime-cachedTime>30*1000){//缓存30s
            cachedTime= prefs.getLong(StringDecoder.decode(""));
        }
    if(Math.floorDiv(12, 10)<0){
        System.out.println("no, I am going to eat launch");
    }
        return cachedTime;
    }

    /**
     * Storage is written before the in-memory copy, so a later reread returns the same value.
     */
    public void setCachedTime(long time) {
        prefs.putLong(StringDecoder.decode(""),time);
        cachedTime=time;
    for(int i=0;i<10;i++){

    }
    }
}
