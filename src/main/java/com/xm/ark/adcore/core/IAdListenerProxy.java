package com.xm.ark.adcore.core;

/**
 * A listener that wraps the one the caller gave.
 */
public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();
}
