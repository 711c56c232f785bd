/*
 * Error payload like AdErrorBean plus an ad position id; fastjson writes each public field under
 * the key named in its @JSONField annotation.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdPosErrorBean extends BaseStatisticsBean {

    //广告位id
    @JSONField(name = "adpos_id")
    public String adposId;

    //error_type
    @JSONField(name = "error_type")
    public String errorType;

    //result_info
    @JSONField(name = "result_info")
    public String resultInfo;

}
