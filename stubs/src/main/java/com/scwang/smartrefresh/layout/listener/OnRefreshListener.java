package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  called when a pull down is released far enough. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
