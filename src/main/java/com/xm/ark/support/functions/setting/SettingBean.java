package com.xm.ark.support.functions.setting;

/** What the settings page is opened with; the page's address carries no part of it. */
public class SettingBean {
}
