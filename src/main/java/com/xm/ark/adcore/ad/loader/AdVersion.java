package com.xm.ark.adcore.ad.loader;

/**
 * The ad networks whose SDK version the debug build checks: each names the SDK's BuildConfig class (read by
 * reflection) and the lowest version code and name the ad core needs. The values are the SDK's own and are not
 * in this source (none is given), so no network's version is checked.
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox, Vloveplay,
    WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO;

    private String buildConfigName;
    private int targetCode;
    private String targetName;

    public String getBuildConfigName() {
        return buildConfigName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
