/*
 * Error payload naming the failing source in error_src, next to error_type and result_info, with
 * keys fixed by fastjson @JSONField names.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdSourceErrorBean extends BaseStatisticsBean {

    @JSONField(name = "error_src")
    public String errorSrc;

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "result_info")
    public String resultInfo;
}
