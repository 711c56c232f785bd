package com.zx.module.context;

/** Hands a module the host's Android context. */
public interface ContextHolder {
    Object getContext();
}
