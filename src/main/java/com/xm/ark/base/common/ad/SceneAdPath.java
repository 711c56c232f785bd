/*
 * Records where an ad scene was entered from as two strings, an entrance and a source. It carries
 * them across components as a Parcelable and has a copy constructor that gives a separate
 * instance.
 */
package com.xm.ark.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an ad scene was entered from.
 */
public class SceneAdPath implements Parcelable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /** A copy of the given path. */
    public SceneAdPath(SceneAdPath other) {
        // A null source gives a path with both fields null instead of throwing.
        if (other != null) {
            activityEntrance = other.activityEntrance;
            activitySource = other.activitySource;
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    protected SceneAdPath(Parcel in) {
        // Reads must follow writeToParcel's order, entrance then source; swapping either side
        // would swap the two values on arrival, and a null string comes back as null.
        activityEntrance = in.readString();
        activitySource = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activitySource);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android rebuilds parceled paths through this static CREATOR field.
     */
    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            return new SceneAdPath(in);
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };
}
