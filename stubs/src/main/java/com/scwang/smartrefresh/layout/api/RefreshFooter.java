package com.scwang.smartrefresh.layout.api;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  the part shown below the content on a pull up. */
public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
