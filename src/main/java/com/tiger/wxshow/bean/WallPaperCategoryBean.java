package com.tiger.wxshow.bean;

/** A category of the wallpaper module's lists, as the category list answers it. */
public class WallPaperCategoryBean {
    public int id;
    public String name = "";
    public boolean isSelect;
}
