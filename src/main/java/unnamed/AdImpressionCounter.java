/*
 * Counts ad loads for two position types and keeps the running total in MMKV so it survives
 * restarts. The count is read from the store when an instance is built. Each counted load, under a
 * write lock, raises the count, hands the new value as text to the caller's listener and writes it
 * back to the store.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdImpressionCounter implements AdLoadHandler {
    private static final String defaultKey = StringDecoder.decode("");
    private static final String countKey;

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Opened by a fixed ID; it must be declared before the initializer block below, because field
     * initializers and instance blocks run in source order.
     */
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    /**
     * Starts at the stored value, or 0 when nothing is stored, and only grows through loadAd.
     */
    private int count;

    /**
     * The listener is not kept; loadAd receives its listener directly on each call.
     */
    @Override
    public void setListener(LoadListener listener) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    {
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void loadAd(AdLoader loader, LoadListener listener) {
        if (loader == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        int positionType = loader.getPositionType();
        // Other position types pass through without counting and the listener is not called.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            // Example: a stored 3 becomes 4, the listener gets "4", and 4 is written to the store.
            try {
                this.count++;
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                String countVal = String.valueOf(this.count);
                listener.onLoaded(countVal);
                store.encode(countKey, this.count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getAdType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 5;
    }
}
