// Stand-in for the UROI ad-statistics SDK (com.bytedance.uroi), which no registry serves: the enums that the
// app's ad-stats reporter passes with an ad event (the operation, the ad network and the price kind).
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    public enum UnionType {
        unknown_price, waterfall_target
    }
}
