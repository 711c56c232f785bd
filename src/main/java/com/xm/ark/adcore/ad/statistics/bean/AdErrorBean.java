/*
 * Statistics payload with an error type and result info, which fastjson writes under the
 * snake_case keys given in @JSONField.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdErrorBean extends BaseStatisticsBean {

    //error_type
    @JSONField(name = "error_type")
    public String errorType;

    //result_info
    @JSONField(name = "result_info")
    public String resultInfo;

}
