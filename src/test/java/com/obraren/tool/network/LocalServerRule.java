package com.obraren.tool.network;

import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.utils.FeatureSwitch;
import com.obraren.tool.utils.PreferenceUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.LocalApiServer;
import unnamed.TokenStore;

/**
 * Starts the stub API server on a free port and points the app's requests at it, as a debug build's start
 * does: the request dispatcher gets the application, the debug switch is on and the base-URL override is set.
 */
public class LocalServerRule extends ExternalResource {

    private LocalApiServer server;

    @Override
    protected void before() throws IOException {
        server = LocalApiServer.start(0);
        RequestDispatcher.getInstance().setApplication(RuntimeEnvironment.getApplication());
        FeatureSwitch.setEnabled(true);
        PreferenceUtils.putString(TokenStore.KEY_BASE_URL, server.baseUrl());
    }

    @Override
    protected void after() {
        FeatureSwitch.setEnabled(false);
        stop();
    }

    public void stop() {
        try {
            server.stop();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Runs the main looper until done holds, or fails after 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
