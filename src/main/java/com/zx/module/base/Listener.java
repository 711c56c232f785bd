package com.zx.module.base;

/** Receives the messages that a module sends to its host. */
public interface Listener {
    void onMessage(String message, String extraData);
}
