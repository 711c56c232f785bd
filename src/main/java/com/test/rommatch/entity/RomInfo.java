/*
 * A plain holder of ROM facts with getters and setters and no checks; RomDeviceInfo's builder
 * fills it in.
 */
package com.test.rommatch.entity;

import java.util.Map;

/** What the launch screen tells the matcher about this device's ROM and the permissions it offers. */
public class RomInfo {
    /**
     * Text fields start as empty strings, so reading one before it is set gives an empty string,
     * not null.
     */
    private String title = "";
    private String manufacturer = "";
    private String model = "";
    private int versionCode;
    private boolean supported;
    /**
     * The guide is on unless turned off, while supported starts false until the builder finds
     * permission items.
     */
    private boolean showGuide = true;
    /**
     * Stays null until set; the builder stores its own copy, but the getter hands out the stored
     * map itself, so changes made through it change this object.
     */
    private Map<Integer, AutoPermission> permissionMap;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public boolean isSupported() { return supported; }
    public void setSupported(boolean supported) { this.supported = supported; }
    public boolean isShowGuide() { return showGuide; }
    public void setShowGuide(boolean showGuide) { this.showGuide = showGuide; }
    public Map<Integer, AutoPermission> getPermissionMap() { return permissionMap; }
    public void setPermissionMap(Map<Integer, AutoPermission> permissionMap) { this.permissionMap = permissionMap; }
}
