package com.scwang.smartrefresh.layout.constant;

/** Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served):  how a header or footer moves while pulled. */
public enum SpinnerStyle {
    Translate
}
