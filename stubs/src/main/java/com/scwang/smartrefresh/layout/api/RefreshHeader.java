package com.scwang.smartrefresh.layout.api;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  the part shown above the content on a pull down. */
public interface RefreshHeader extends RefreshInternal {
}
