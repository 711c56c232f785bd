/*
 * Counts calls to setListener while the user's attribution time is at most one day old: each
 * counted call raises an in-memory count, passes it to the listener as a string and writes it to
 * an MMKV store. The count starts from a value read from that store when the instance is created.
 * A write lock makes the increment, the callback and the write one step per call. getAdType
 * returns a fixed value.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCounterStore implements AdLoadHandler {

    private static final String counterKeyName = StringDecoder.decode("");
    private static final String counterKey;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * Loaded once per instance; when the entry is missing the count starts at 0.
     */
    private int count = store.getInt(StringDecoder.decode(""), 0);

    static {
        StringDecoder.decode("");
        counterKey = StringDecoder.decode("");
    }

    @Override
    public void setListener(final LoadListener listener) {
        // With no user service registered, the age check is skipped and the call is always
        // counted.
        IUserService app = ModuleService.getService(IUserService.class);
        if (app != null) {
            long time = app.getUserAttributionTime();
            // Example: an attribution time 25 hours ago gives a gap above 24 hours, so the call
            // returns without counting or notifying.
            if (System.currentTimeMillis() - time > TimeUnit.DAYS.toMillis(1)) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count = count + 1;
            StringDecoder.decode("");
            listener.onLoaded(String.valueOf(count));
            // Written after the callback, so a listener that throws leaves the count raised in
            // memory but not stored; finally still releases the lock.
            store.encode(counterKey, count);
        } finally {
            lock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getAdType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 10030;
    }

    @Override
    public void loadAd(final AdLoader adLoader, final LoadListener listener) {
        for (int i = 0; i < 10; i++) {}
    }
}
