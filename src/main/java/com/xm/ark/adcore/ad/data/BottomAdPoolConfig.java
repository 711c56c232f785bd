package com.xm.ark.adcore.ad.data;

import java.util.List;

/** The floor-price pool's positions, those that got a config and those that got an error. */
public class BottomAdPoolConfig {

    public final List<SuccessPositionConfigItem> successConfigList;
    public final List<ErrorPositionConfigItem> errorConfigList;

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> successConfigList, List<ErrorPositionConfigItem> errorConfigList) {
        this.successConfigList = successConfigList;
        this.errorConfigList = errorConfigList;
    }

    /** One position of the floor-price pool. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        public String errorMsg;

        public boolean isSuccess() {
            return this instanceof SuccessPositionConfigItem;
        }
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
