package com.scwang.smartrefresh.layout.api;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  what the layout hands its header and footer when it takes them. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
