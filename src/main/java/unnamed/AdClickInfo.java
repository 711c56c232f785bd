package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/** A click on an ad that promotes an app: the app's package, the time of the click and the ad's statistics. */
public class AdClickInfo {

    public final StatisticsAdBean adBean;
    private final String packageName;
    private final long clickTime;

    private AdClickInfo(StatisticsAdBean adBean) {
        this.adBean = adBean;
        this.packageName = adBean.getAdAppPackageName();
        this.clickTime = System.currentTimeMillis();
    }

    public static AdClickInfo fromBean(StatisticsAdBean adBean) {
        return new AdClickInfo(adBean);
    }

    public String getPackageName() {
        return packageName;
    }

    public long getClickTime() {
        return clickTime;
    }
}
