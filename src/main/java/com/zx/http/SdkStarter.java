package com.zx.http;

import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

/** The state of one {@link CoreModule}: created, started, running, and the host's message listener. */
public class SdkStarter implements SdkDelegate {
    public final AtomicBoolean created = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean running = new AtomicBoolean(false);
    public Listener listener;
}
