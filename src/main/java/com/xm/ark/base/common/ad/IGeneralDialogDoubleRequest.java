package com.xm.ark.base.common.ad;

/** A caller's own request that doubles the winning dialog's reward after its reward video. */
public interface IGeneralDialogDoubleRequest {
    void doRequest(IDoubleListener listener);
}
