package com.test.rommatch.entity;

import java.util.HashMap;
import java.util.Map;

/** The device description the launch screen builds for the matcher: app ids and the ROM's own permission items. */
public class RomDeviceInfo extends RomInfo {

    private boolean debug;
    private boolean autoRequest;
    private String productId;
    private String channel;
    private String oaid;
    private int source;

    public boolean isDebug() { return debug; }
    public boolean isAutoRequest() { return autoRequest; }
    public String getProductId() { return productId; }
    public String getChannel() { return channel; }
    public String getOaid() { return oaid; }
    public int getSource() { return source; }

    public static class Builder {
        private final RomDeviceInfo info = new RomDeviceInfo();

        public Builder setDebug(boolean debug) { info.debug = debug; return this; }
        public Builder setAutoRequest(boolean autoRequest) { info.autoRequest = autoRequest; return this; }
        public Builder setProductId(String productId) { info.productId = productId; return this; }
        public Builder setChannel(String channel) { info.channel = channel; return this; }
        public Builder setOaid(String oaid) { info.oaid = oaid; return this; }
        public Builder setSource(int source) { info.source = source; return this; }

        /** The ROM's own permission items; a ROM that has some is a supported one. */
        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            info.setPermissionMap(new HashMap<>(permissions));
            info.setSupported(!permissions.isEmpty());
            return this;
        }

        public RomDeviceInfo build() {
            return info;
        }
    }
}
