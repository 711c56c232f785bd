package com.xm.ark.adcore.ad.data;

import java.util.List;

/**
 * The high-eCPM pool config from the server: the high-eCPM pool's positions that got a config
 * ({@link #successItems}) or an error ({@link #errorItems}), and the same two lists for the floor-price pool
 * ({@link #successConfigList}, {@link #errorConfigList}), which {@code BottomAdPoolManager} takes.
 */
public class HighEcpmPositionConfigBean {

    public List<SuccessPositionConfigItem> successItems;
    public List<ErrorPositionConfigItem> errorItems;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> successConfigList;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorConfigList;

    /** One position of the high-eCPM pool. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public String errorMsg;
        public Double bidLimitEcpm;

        public boolean isSuccess() {
            return this instanceof SuccessPositionConfigItem;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
