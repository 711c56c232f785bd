package com.scwang.smartrefresh.layout.api;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  the layout as its listeners and parts see it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
