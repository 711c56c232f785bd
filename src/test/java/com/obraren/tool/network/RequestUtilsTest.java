package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import callshow.common.function.iap.bean.ThresholdStatus;

import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.FeatureSwitch;
import com.obraren.tool.utils.PreferenceUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.LocalApiServer;
import unnamed.TokenStore;

/** Requests through RequestUtils reach the stub server on this machine through the base-URL override. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {

    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start(0);
        // what the app's start does in a debug build
        RequestDispatcher.getInstance().setApplication(RuntimeEnvironment.getApplication());
        FeatureSwitch.setEnabled(true);
        PreferenceUtils.putString(TokenStore.KEY_BASE_URL, server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        FeatureSwitch.setEnabled(false);
        server.stop();
    }

    @Test
    public void typedDataArrivesFromTheLocalServer() throws Exception {
        AtomicReference<ThresholdStatus> data = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl("tool-flow-service/api/threshold/getThresholdPageStatus"))
                .execute(new IResponse<ThresholdStatus>() {
                    @Override
                    public void onSuccess(ThresholdStatus status) {
                        data.set(status);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        failure.set(code);
                    }
                });
        waitFor(() -> data.get() != null || failure.get() != null);
        assertNull(failure.get());
        assertEquals(Boolean.FALSE, data.get().isThresholdStatus());
    }

    @Test
    public void anUnknownPathReachesOnFailureWithTheHttpStatus() throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        RequestUtils.newRequest(RequestUtils.prependBaseUrl("tool-flow-service/api/none")).execute(new IResponse<Object>() {
            @Override
            public void onSuccess(Object value) {
                failure.set("success");
            }

            @Override
            public void onFailure(String code, String msg) {
                failure.set(code);
            }
        });
        waitFor(() -> failure.get() != null);
        assertEquals("404", failure.get());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("no answer in time", done.getAsBoolean() ? Boolean.TRUE : null);
    }
}
