/*
 * Keeps StatisticsAdBean objects in memory keyed by ad union ID, reached through a lazily created
 * singleton. Lookups with a null or empty ID return null before the map is touched, and a put
 * replaces any bean already stored under the same key. The backing Gson LinkedTreeMap keeps keys
 * in insertion order.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

// 按 ID 缓存广告统计数据
public class StatisticsCache {

    /**
     * volatile so a thread that sees a non-null instance also sees it fully constructed, which the
     * double-checked creation below relies on.
     */
    private static volatile StatisticsCache instance = null;

    /**
     * 双重检验锁-安全、高效获取单例
     *
     * @return {@link StatisticsCache}
     */
    public static StatisticsCache getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }


    private LinkedTreeMap<String, StatisticsAdBean> beans;

    public StatisticsCache() {
        beans = new LinkedTreeMap<>();
    }


    /**
     * A null or empty ID returns null without a lookup; otherwise null means no bean was stored
     * under that ID.
     */
    public StatisticsAdBean getBean(String adUnionId) {
        if (TextUtils.isEmpty(adUnionId)) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        StatisticsAdBean statisticsAdBean = beans.get(adUnionId);

        for (int i = 0; i < 10; i++) {
        }

        return statisticsAdBean;
    }

    public void putBean(String adUnionId, StatisticsAdBean bean) {
        beans.put(adUnionId, bean);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
