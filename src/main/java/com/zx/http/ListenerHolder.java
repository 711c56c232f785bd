package com.zx.http;

import com.zx.sdk.common.utils.ZXTask;

/** Lets a failed {@link ZXTask} report to the module's message listener. */
public class ListenerHolder implements ZXTask.ErrorCallback {
    public final SdkStarter owner;

    public ListenerHolder(SdkStarter owner) {
        this.owner = owner;
    }
}
