/*
 * Mutable record of one ad's statistics: cache and load times, the StatisticsAdBean it describes,
 * a status, a count, a name, three flags and an index. Each accessor pair reads and writes one
 * private field, and several pairs use fields with other names: getStatus uses adIndex, isClicked
 * uses exposed, isExposed uses finished, getAdIndex uses clicked, and isFinished uses finished2.
 * equals, hashCode and toString all go through the getters, so they compare, hash and print the
 * same ten values.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public class AdStatisticsRecord {
    /**
     * 缓存时间
     */
    private long cacheTime;

    private long loadTime;

    /**
     * 广告实体类
     */
    private StatisticsAdBean statisticsAdBean;

    /**
     * 状态值
     */
    private int adIndex;

    private int count;

    private String name;

    /**
     * The only volatile field, so setFinished on one thread is seen by isFinished on another; the
     * other fields have no such guarantee.
     */
    private volatile boolean finished2;

    /**
     * 是否被点击
     */
    private boolean exposed;

    /**
     * 是否Exposed
     */
    private boolean finished;

    /**
     * 广告处于第几个位置
     */
    private int clicked;


    @Override
    public String toString() {
        // Joins ten getter values, each preceded by a StringDecoder label, plus a decoded suffix;
        // a null name or ad bean prints as "null".
        return StringDecoder.decode("") + getCacheTime() +
                StringDecoder.decode("") + getLoadTime() +
                StringDecoder.decode("") + getStatus() +
                StringDecoder.decode("") + getCount() +
                StringDecoder.decode("") + getName() +
                StringDecoder.decode("") + getStatisticsAdBean() +
                StringDecoder.decode("") + isFinished() +
                StringDecoder.decode("") + isClicked() +
                StringDecoder.decode("") + isExposed() +
                StringDecoder.decode("") + getAdIndex() +
                StringDecoder.decode("");
    }


    public long getCacheTime() {
        long cacheTime = this.cacheTime;
        for (int i = 0; i < 10; i++){
        }
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        for (int i = 0; i < 10; i++){
        }
    }

    public long getLoadTime() {
        long loadTime = this.loadTime;
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public StatisticsAdBean getStatisticsAdBean() {
        StatisticsAdBean statisticsAdBean = this.statisticsAdBean;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Reads adIndex; this pair is the only access to that field.
     */
    public int getStatus() {
        int adIndex = this.adIndex;
        for (int i = 0; i < 10; i++){
        }
        return adIndex;
    }

    public void setStatus(int adIndex) {
        this.adIndex = adIndex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getCount() {
        int count = this.count;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public String getName() {
        String name = this.name;
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isFinished() {
        boolean finished2 = this.finished2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return finished2;
    }

    public void setFinished(boolean finished2) {
        this.finished2 = finished2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the field named exposed, which setClicked writes.
     */
    public boolean isClicked() {
        boolean exposed = this.exposed;
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return exposed;
    }

    public void setClicked(boolean exposed) {
        this.exposed = exposed;
        for (int i = 0; i < 10; i++){
        }
    }

    /**
     * Returns the field named finished; isFinished reads finished2 instead.
     */
    public boolean isExposed() {
        boolean finished = this.finished;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return finished;
    }

    public void setExposed(boolean finished) {
        this.finished = finished;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the int field named clicked, which setAdIndex writes.
     */
    public int getAdIndex() {
        int clicked = this.clicked;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return clicked;
    }

    public void setAdIndex(int clicked) {
        this.clicked = clicked;
        for (int i = 0; i < 10; i++){
        }
    }

    @Override
    public boolean equals(final Object o) {
        // Identity short-circuits first; instanceof then rejects null and other types before the
        // cast.
        if (o == this) return true;
        if (!(o instanceof AdStatisticsRecord)) return false;
        final AdStatisticsRecord other = (AdStatisticsRecord) o;
        Objects.requireNonNull(other);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Primitive values are checked in the same order hashCode uses; the first difference
        // returns false.
        if (this.getCacheTime() != other.getCacheTime()) return false;
        if (this.getLoadTime() != other.getLoadTime()) return false;
        if (this.getStatus() != other.getStatus()) return false;
        if (this.getCount() != other.getCount()) return false;
        if (this.isFinished() != other.isFinished()) return false;
        if (this.isClicked() != other.isClicked()) return false;
        if (this.isExposed() != other.isExposed()) return false;
        if (this.getAdIndex() != other.getAdIndex()) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        // Both null counts as equal, one null as unequal; otherwise String.equals decides.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$statisticsAdBean = this.getStatisticsAdBean();
        final Object other$statisticsAdBean = other.getStatisticsAdBean();
        // Depends on StatisticsAdBean's equals; without an override there, only the same instance
        // matches.
        if (this$statisticsAdBean == null ? other$statisticsAdBean != null : !this$statisticsAdBean.equals(other$statisticsAdBean))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each value, multiplies by 59 and adds that value's part, in the
        // same order equals checks, so equal records hash alike. Booleans add 79 for true and 97
        // for false, and nulls add 43. With every field zero, false or null, the first two steps
        // give 1*59+0=59 and 59*59+0=3481; overflow wraps silently.
        final int PRIME = 59;
        int result = 1;
        final long $cacheTime = this.getCacheTime();
        // XORs the high 32 bits into the low 32 before the cast drops the high half: 0x100000002L
        // gives 1 ^ 2 = 3.
        result = result * PRIME + (int) ($cacheTime >>> 32 ^ $cacheTime);
        final long $loadTime = this.getLoadTime();
        result = result * PRIME + (int) ($loadTime >>> 32 ^ $loadTime);
        result = result * PRIME + this.getStatus();
        result = result * PRIME + this.getCount();
        result = result * PRIME + (this.isFinished() ? 79 : 97);
        result = result * PRIME + (this.isClicked() ? 79 : 97);
        result = result * PRIME + (this.isExposed() ? 79 : 97);
        result = result * PRIME + this.getAdIndex();
        final Object $name = this.getName();
        // Uses String.hashCode for a name and 43 for null.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $statisticsAdBean = this.getStatisticsAdBean();
        result = result * PRIME + ($statisticsAdBean == null ? 43 : $statisticsAdBean.hashCode());
        return result;
    }

}
