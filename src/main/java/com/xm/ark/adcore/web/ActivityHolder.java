/*
 * Holds a final CommonWebViewActivity reference so callers can reach its context.
 */
package com.xm.ark.adcore.web;

/**
 * 持有activity对象方便在里面使用上下文
 */
public final class ActivityHolder {
    public final CommonWebViewActivity activity;

    public ActivityHolder(CommonWebViewActivity activity) { this.activity = activity; }
}
