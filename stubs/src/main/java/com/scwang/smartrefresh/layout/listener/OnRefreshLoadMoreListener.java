package com.scwang.smartrefresh.layout.listener;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  both refresh and load-more callbacks. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
