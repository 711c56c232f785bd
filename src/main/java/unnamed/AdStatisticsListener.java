package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 统计监听
 */
public interface AdStatisticsListener {

    /**
     * 上报统计
     * @param adBean 广告实体
     * @param adLoader 广告加载器
     */
    void onAdStatistics(StatisticsAdBean adBean, AdLoader adLoader);
}
