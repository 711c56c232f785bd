/*
 * Holds a push's id, its show count and a day timestamp as immutable fields and carries them
 * across a Parcel.
 */
package com.xm.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** How often a push was shown, and on which day. */
public class PushBehaviorCache implements Parcelable {
    private final int id;
    private final int showTimes;
    private final long dayTimestamp;

    public PushBehaviorCache(int id, int showTimes, long dayTimestamp) {
        this.id = id;
        this.showTimes = showTimes;
        this.dayTimestamp = dayTimestamp;
    }

    public int getShowTimes() {
        return showTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back by position, so this write order (id, showTimes, dayTimestamp)
        // must match the reads in createFromParcel.
        dest.writeInt(id);
        dest.writeInt(showTimes);
        dest.writeLong(dayTimestamp);
    }

    public static final Creator<PushBehaviorCache> CREATOR = new Creator<PushBehaviorCache>() {
        @Override
        public PushBehaviorCache createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order: an int
            // id, an int count, then a long day.
            return new PushBehaviorCache(in.readInt(), in.readInt(), in.readLong());
        }

        @Override
        public PushBehaviorCache[] newArray(int size) {
            return new PushBehaviorCache[size];
        }
    };
}
