/*
 * Sends real requests through RequestUtils to the stub server that LocalServerRule runs. The test
 * pumps the main looper until the IResponse callback fires. One test decodes a known path's answer
 * into a ThresholdStatus bean. The other checks that an unknown path reaches onFailure with the
 * HTTP status text as its code.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import callshow.common.function.iap.bean.ThresholdStatus;

import com.obraren.tool.network.response.IResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through RequestUtils reach the stub server on this machine through the base-URL override. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {

    /**
     * Before each test the rule starts the server and sets the base-URL override. Afterwards it
     * turns the switch off and stops the server.
     */
    @Rule
    public final LocalServerRule server = new LocalServerRule();

    @Test
    public void typedDataArrivesFromTheLocalServer() throws Exception {
        AtomicReference<ThresholdStatus> data = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        // prependBaseUrl turns the relative path into a full address, which resolves to the local
        // server through the rule's override.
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
        // The wait ends on either callback, so a failed request is reported by assertNull and not
        // as a timeout.
        LocalServerRule.waitFor(() -> data.get() != null || failure.get() != null);
        assertNull(failure.get());
        assertEquals(Boolean.FALSE, data.get().isThresholdStatus());
    }

    @Test
    public void anUnknownPathReachesOnFailureWithTheHttpStatus() throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        RequestUtils.newRequest(RequestUtils.prependBaseUrl("tool-flow-service/api/none")).execute(new IResponse<Object>() {
            @Override
            public void onSuccess(Object value) {
                // A wrong success is recorded as "success", so the assertion below shows that
                // value instead of hiding it.
                failure.set("success");
            }

            @Override
            public void onFailure(String code, String msg) {
                failure.set(code);
            }
        });
        LocalServerRule.waitFor(() -> failure.get() != null);
        assertEquals("404", failure.get());
    }
}
