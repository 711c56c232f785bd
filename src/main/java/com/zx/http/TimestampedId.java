package com.zx.http;

/** The device ids that {@link IdState#start()} read last: the MediaDrm id, when it was read, and the vendor OAID. */
public class TimestampedId {
    public String id = "";
    public long timestamp;
    public String extra = "";

    public static final class Holder {
        public static final TimestampedId INSTANCE = new TimestampedId();
    }
}
