/*
 * Keeps one bid record per integer key and saves the whole map as JSON in an MMKV store, so
 * records survive a restart. The singleton loads saved records in its constructor. notifyLoaded
 * replaces a record when it is missing, older than 24 hours, from another session, or beaten by a
 * higher ecpm, and notifyShowed marks one as shown. getBaiduParams turns a live record into a
 * string map of bid parameters and deletes an expired one. Each change is followed by persist,
 * which writes the map on a background thread.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.AdErrorFormatter;

public class BidRecordManager {

    private final static String defaultTag;
    private final static String RECORDS_KEY;

    static {
        defaultTag = StringDecoder.decode("");
        String tag = StringDecoder.decode("");
        RECORDS_KEY = StringDecoder.decode("");
    }

    /**
     * Field initializers for bidRecords and storage run before this body even though they are
     * declared below it, so both are ready here.
     */
    private BidRecordManager() {
        // The empty default means nothing was saved; a parse that yields null or an empty map
        // leaves bidRecords empty.
        String materialAdMapStr = storage.decodeString(RECORDS_KEY, "");
        if (!TextUtils.isEmpty(materialAdMapStr)) {
            String tag = StringDecoder.decode("");
            Map<Integer, BidRecordBean> localMaterialAdStatMap;
            localMaterialAdStatMap = JSON.parseObject(materialAdMapStr, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (localMaterialAdStatMap != null && !localMaterialAdStatMap.isEmpty()) {
                bidRecords.putAll(localMaterialAdStatMap);
            }
        }
        if (1<<26>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A concurrent map lets persist's worker thread serialize it while callers update it. Keys
     * stay sorted and must not be null.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    private final MMKV storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    /**
     * Holder idiom: the instance, and with it the MMKV load, is built on the first getInstance
     * call under the JVM's thread-safe class initialization.
     */
    private static final class InstanceHolder {
        private static final BidRecordManager instance = new BidRecordManager();
    }

    public static BidRecordManager getInstance() {
        BidRecordManager bidRecordManager = InstanceHolder.instance;
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return bidRecordManager;
    }

    private void persist() {
        // The map is serialized when the task runs on the worker thread, not when persist is
        // called, so several quick changes may be saved together.
        ThreadUtils.runInGlobalWorkThread(() -> {
            String mapString = JSON.toJSONString(bidRecords);
            String tag = StringDecoder.decode("");
            boolean value = storage.encode(RECORDS_KEY, mapString);
            if (1<<26>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Keep
    private static class BidRecordBean {
        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public double ecpm;
        public String sourceType;
        public boolean isShowed;
        public long requestTime;

        public BidRecordBean() {
        }

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType, double ecpm, String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }

    private boolean isExpired(BidRecordBean bidRecordBean) {
        // 24 * 3600 * 1000 is 86,400,000 ms and fits in an int. A record requested at time T
        // expires once the current time passes T + 86,400,000.
        boolean value = System.currentTimeMillis() - bidRecordBean.requestTime > 24 * 3600 * 1000;
        if (1<<26>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns null when no record exists or it has expired. Otherwise it returns a new map holding
     * a source-type entry, a price, a high-ecpm flag and a shown flag.
     */
    public ArrayMap<String, String> getBaiduParams(int adSourceId, boolean isHighECpm) {
        ArrayMap<String, String> resultMap = null;
        BidRecordBean bidRecordBean = bidRecords.get(adSourceId);
        if (bidRecordBean != null) {
            if (!isExpired(bidRecordBean)) {
                resultMap = new ArrayMap<>();
                // sourceType is matched against four values, and any other value, null included,
                // takes the final default entry.
                if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    resultMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    resultMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    resultMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    resultMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    resultMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // The price is (ecpm + loss price) * 100, cut to an int toward zero: ecpm 1.5 with
                // loss price 0.25 gives 175.
                resultMap.put(StringDecoder.decode(""), (int) ((bidRecordBean.ecpm + AdPositionConfig.getInstance().getLossPrice().doubleValue()) * 100) + "");
                resultMap.put(StringDecoder.decode(""), isHighECpm ? StringDecoder.decode("") : StringDecoder.decode(""));
                resultMap.put(StringDecoder.decode(""), bidRecordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));

            } else {
                // The expired record is removed and saved, so the next call for this key gets null
                // without the expiry check.
                bidRecords.remove(adSourceId);

                persist();
            }
        }
        if (Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return resultMap;
    }

    public void notifyLoaded(boolean isOriginal, String sessionId, String sourceSessionId, String adType, String adPositionId, int adPosid, double ecpm, String sourceType, boolean needReport, long requestTime) {
        AdErrorFormatter.formatLoaded("", "", "", "", "", "", "", "", "", "");
        // Loads without a source session id or position id are ignored. sessionId must not be null
        // when a live record exists, because equals is called on it.
        if (sourceSessionId == null || adPositionId == null) {
            if (Math.floorDiv(12, 10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        BidRecordBean bidRecordBean = bidRecords.get(adPosid);
        if (bidRecordBean != null && LogUtils.isLogEnable()) {
            String tag = StringDecoder.decode("");
            JSON.toJSONString(bidRecordBean);
        }

        // A missing, expired or other-session record is always replaced. Within the same session
        // only a strictly higher ecpm wins: a stored 2.0 gives way to 3.0 but stays against 2.0 or
        // 1.5.
        if (bidRecordBean == null || isExpired(bidRecordBean) || !sessionId.equals(bidRecordBean.sessionId)) {
            bidRecordBean = new BidRecordBean(sessionId, sourceSessionId, adType, adPositionId, adPosid, ecpm, sourceType, needReport, requestTime);
            bidRecords.put(adPosid, bidRecordBean);

            persist();
        } else if (bidRecordBean.ecpm < ecpm) {
            bidRecordBean = new BidRecordBean(sessionId, sourceSessionId, adType, adPositionId, adPosid, ecpm, sourceType, needReport, requestTime);
            bidRecords.put(adPosid, bidRecordBean);

            persist();
        }
        if (1<<26>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void notifyShowed(String sessionId, String posId, int adType) {
        AdErrorFormatter.formatShowed("", "", "");
        // The lookup uses adType as the key, and the record is marked only when posId equals its
        // sourceSessionId; otherwise nothing changes.
        BidRecordBean bidRecordBean = bidRecords.get(adType);

        if (bidRecordBean == null || posId == null || !posId.equals(bidRecordBean.sourceSessionId)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        // The stored record is changed in place, and persist then writes the updated map.
        bidRecordBean.isShowed = true;
        persist();
    }
}
