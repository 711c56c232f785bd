package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  makes the header of every layout that is given none. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
