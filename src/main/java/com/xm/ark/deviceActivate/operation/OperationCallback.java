/*
 * Callback told whether a notice page was launched, and when it is dismissed.
 */
package com.xm.ark.deviceActivate.operation;

/**
 * 开关用户操作提示回调函数
 */
public interface OperationCallback {
    void onResult(boolean available);

    void onDismiss();
}
