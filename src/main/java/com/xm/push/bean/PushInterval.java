package com.xm.push.bean;

/** The least time in ms between two resident pushes. */
public class PushInterval {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
