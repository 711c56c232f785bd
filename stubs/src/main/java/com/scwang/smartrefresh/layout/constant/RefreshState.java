package com.scwang.smartrefresh.layout.constant;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  the states a pull goes through. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
