/*
 * Keeps a per-day running total of ad ecpm values in a process-wide singleton and persists it as
 * JSON in MMKV. loadAd reads the ecpm from an AdLoader, notifyEcpm wraps it as a BigDecimal and
 * passes it synchronously to recordEcpm, which updates the totals under a write lock. When the
 * last recorded show date is not today, the count, total and derived value restart from zero. The
 * derived value is the total times 100/1000, and the listener receives it when the stored-day
 * check passes and the value has changed.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告ECPM收益追踪器：按天累计广告ecpm，计算收益值并持久化到MMKV
 */
public class AdRevenueTracker implements AdLoadHandler {

    /**
     * Receives the ecpm after it has been converted to BigDecimal; notifyEcpm calls it on the
     * caller's thread before returning.
     */
    public interface DecimalCallback {
        void onEcpm(BigDecimal ecpm);
    }

    /**
     * The JVM initialises the holder class on the first getInstance call, so the single instance
     * is created lazily and at most once without explicit locking.
     */
    private static final class InstanceHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();
    }

    public static AdRevenueTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final String placeholderKey = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat keeps mutable state; the date checks and formatting that use it run from
     * recordEcpm while the write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * 累计的ecpm
     */
    private BigDecimal accumulatedEcpm;
    /**
     * 每天的收益
     */
    private BigDecimal lastArpu;
    private int adShowCount = 0;
    private String lastShowDate;

    /**
     * Restores the count, total, last value and last date from the stored JSON; when nothing is
     * stored, both decimals default to zero and the date stays null.
     */
    private AdRevenueTracker() {
        String data = store.getString(
                StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(data)) {
            RevenueRecord record = JSON.parseObject(data, RevenueRecord.class);
            if (record != null) {
                this.adShowCount = record.currentAdShowCount;
                this.accumulatedEcpm = new BigDecimal(record.accumulativeEcpm);
                this.lastArpu = new BigDecimal(record.accumulativeArpu);
                this.lastShowDate = record.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    static {
        StringDecoder.decode("");
    }

    private static final String lastDateKey = StringDecoder.decode("");
    private static final String recordKey = StringDecoder.decode("");

    /**
     * The stored date is written only when absent; afterwards this returns true only while that
     * stored date equals today's formatted date.
     */
    private boolean isFirstToday() {
        String val = store.getString(lastDateKey, null);
        if (TextUtils.isEmpty(val)) {
            String today = dateFormat.format(System.currentTimeMillis());
            store.putString(lastDateKey, today);
            return true;
        }
        return val.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Reads and writes all the counters while holding the write lock, so concurrent ad callbacks
     * cannot interleave their updates.
     */
    private void recordEcpm(String id, LoadListener listener, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + ecpm;
            if (!isSameDay(lastShowDate)) {// 上一次记录不是今天, 重置
                adShowCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            accumulatedEcpm.toString();
            StringDecoder.decode("");
            lastArpu.toString();
            // 总的展示次数
            adShowCount += 1;
            // 累计的ecpm
            accumulatedEcpm = accumulatedEcpm.add(ecpm);
            StringDecoder.decode("");
            StringDecoder.decode("");
            accumulatedEcpm.toString();
            // 累计ecpm * 100 / 1000，保留3位小数向上取整
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            StringDecoder.decode("");
            arpu.toString();
            if (isFirstToday()) {
                StringDecoder.decode("");
                // compareTo ignores scale, so 1.5 and 1.500 count as equal and the listener is not
                // notified.
                int ret = arpu.compareTo(lastArpu);
                if (ret != 0) {
                    StringDecoder.decode("");
                    if (listener != null) {
                        listener.onLoaded(arpu.toString());
                    }
                }
            } else {
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            // 上次计算的收益值
            lastArpu = arpu;
            // 记录最近一次的展示日期
            lastShowDate = dateFormat.format(System.currentTimeMillis());
            // Persists the whole state after every update, so a restart resumes with the same
            // daily totals.
            String record = RevenueRecord.serialize(adShowCount, accumulatedEcpm.toString(), lastArpu.toString(), lastShowDate);
            store.putString(recordKey, record);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * A null or empty date counts as a different day, which makes the first record after install
     * start from zero.
     */
    private boolean isSameDay(String lastShowDate) {
        if (TextUtils.isEmpty(lastShowDate)) {
            return false;
        }
        String date = dateFormat.format(System.currentTimeMillis());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return lastShowDate.equals(date);
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1 rather than
     * its binary expansion.
     */
    public void notifyEcpm(double ecpm, DecimalCallback cb) {
        cb.onEcpm(BigDecimal.valueOf(ecpm));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Field names are pinned with JSONField so the stored JSON keys stay fixed whatever the Java
     * field names are.
     */
    private static class RevenueRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String serialize(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            RevenueRecord record = new RevenueRecord();
            record.currentAdShowCount = currentAdShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(record);
        }
    }

    @Override
    public void setListener(LoadListener listener) {

    }

    @Override
    public void loadAd(AdLoader loader, LoadListener listener) {
        // A null loader is ignored without notifying the listener.
        if (loader == null) {
            return;
        }
        String id = loader.getPositionId();
        // The lambda runs synchronously inside notifyEcpm, so recording is finished when loadAd
        // returns.
        notifyEcpm(loader.getEcpm(), ecpm -> recordEcpm(id, listener, ecpm));
    }

    @Override
    public int getAdType() {
        return 10;
    }
}
