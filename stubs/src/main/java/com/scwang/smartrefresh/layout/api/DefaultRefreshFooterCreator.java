package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  makes the footer of every layout that is given none. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
