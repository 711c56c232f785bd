package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  called when a pull up at the end of the content is released far enough. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
