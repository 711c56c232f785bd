package com.zx.module.base;

import com.zx.module.context.ContextHolder;
import com.zx.module.exception.ZXModuleInvokeException;
import com.zx.module.exception.ZXModuleOnCreateException;
import com.zx.module.exception.ZXModuleOnDestroyException;
import com.zx.module.exception.ZXModuleStartException;

/** A module of the SDK as its host sees it: created, started, called by method name, destroyed. */
public interface ZXModule {
    String getModuleIdentifier();

    String getModuleVersion();

    String invoke(String method, String args) throws ZXModuleInvokeException;

    String invokeAsync(String method, String args, Callback callback) throws ZXModuleInvokeException;

    void onCreate(ContextHolder holder) throws ZXModuleOnCreateException;

    void setMessageListener(Listener messageListener);

    void start() throws ZXModuleStartException;

    void onDestroy() throws ZXModuleOnDestroyException;
}
