/*
 * Plain holder for one in-call menu entry: a numeric id, an icon resource, an optional icon path
 * and a display name. The fields are set through the constructor or the setters and returned
 * unchanged. No field is checked, so null strings and any int values are stored as given.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

public class InCallMenuBean {
    /**
     * Chosen by the code that builds the menu. Nothing here checks whether two entries share the
     * same id.
     */
    private int id; //菜单的标识id
    private int iconRes; // 图标的资源
    private String iconPath; // 图标路径
    private String name; // 名字

    /**
     * The argument order is id, iconRes, name, iconPath, which differs from the field order.
     * Swapping the two String arguments would compile without error and silently mix up the name
     * and the path.
     */
    public InCallMenuBean(int id, int iconRes, String name, String iconPath) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.iconPath = iconPath;
    }

    /**
     * May return null when the entry was built without a path.
     */
    public String getIconPath() {
        String iconPath = this.iconPath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return iconPath;
    }

    /**
     * Returned as given. Nothing here checks that it names a real resource.
     */
    public int getIconRes() {
        int iconRes = this.iconRes;
        for (int i = 0; i < 10; i++) {}
        return iconRes;
    }

    public int getId() {
        int id = this.id;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    public String getName() {
        String name = this.name;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return name;
    }

    /**
     * Replaces only the path. The icon resource is left unchanged.
     */
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        for (int i = 0; i < 10; i++) {}
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setId(int id) {
        this.id = id;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setName(String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
