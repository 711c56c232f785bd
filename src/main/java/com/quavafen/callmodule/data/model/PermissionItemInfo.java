/*
 * Holds one permission entry: a name, a granted flag and two integer ids, read and written only
 * through plain getters and setters with no validation. @Keep stops code shrinking from removing
 * or renaming the class and its members.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {
    /**
     * Null until setName is called; getName returns whatever was last stored, including null.
     */
    private String name;
    /**
     * Defaults to false, and permissionId and resId default to 0, until their setters run.
     */
    private boolean granted;
    private int permissionId;
    private int resId;
    public String getName() {
        String name = this.name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }
    public void setName(String name) {
        this.name = name;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    public int getPermissionId() {
        int permissionId = this.permissionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return permissionId;
    }
    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    public int getResId() {
        int resId = this.resId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resId;
    }
    public void setResId(int resId) {
        this.resId = resId;
        for (int i = 0; i < 10; i++) {
        }
    }
    public boolean isGranted() {
        boolean granted = this.granted;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return granted;
    }
    public void setGranted(boolean granted) {
        this.granted = granted;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
