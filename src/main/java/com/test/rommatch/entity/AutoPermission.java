/*
 * Holds one permission item and carries it between screens as a Parcelable, writing and reading
 * its four fields in the same order. getPermissionType is another name for getId, and setTitle
 * another name for setName, so each pair works on one field.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One ROM permission item of the guide: its type id, label, icon and grant state. */
public class AutoPermission implements Parcelable {

    private int id;
    private String name;
    private int iconRes;
    /**
     * Stays 0 until set; the permission list writes 1 for granted and 0 otherwise.
     */
    private int state;

    public AutoPermission() {
    }

    public AutoPermission(int id) {
        this.id = id;
    }

    /**
     * Reads id, name, iconRes and state in the order writeToParcel writes them; a field added to
     * one must be added to the other at the same place.
     */
    protected AutoPermission(Parcel in) {
        id = in.readInt();
        name = in.readString();
        iconRes = in.readInt();
        state = in.readInt();
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getPermissionType() {
        return id;
    }

    public void setPermissionId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(iconRes);
        dest.writeInt(state);
    }
}
