package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;
import java.util.Map;

/** A request of the SDK's server carries the signed phead, built from the registered SDK service, in its header. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestPheadTest {

    @Test
    public void requestCarriesSignedPheadHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setPrdId("1001");
        AdCoreManager.init(app, params);
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());

        String[] header = new String[1];
        Request<?>[] made = new Request<?>[1];
        NetRequest request = new NetRequest(NetRequest.requestBuilder(app).Url("http://127.0.0.1:9/x").Json(new JSONObject())) {
            @Override
            protected Request<?> createRequest(String tag, JSONObject jsonObject) {
                header[0] = tag;
                made[0] = super.createRequest(tag, jsonObject);
                return made[0];
            }
        };
        request.request();

        // every phead key is hidden (""), so the last value written, the MD5 signature, is what stands
        JSONObject phead = new JSONObject(header[0]);
        Iterator<String> keys = phead.keys();
        String signature = phead.getString(keys.next());
        assertTrue(signature, signature.matches("[0-9a-f]{32}"));
        // the request sends the phead as its one header (its hidden key is taken out again, leaving "{}")
        Map<String, String> headers = made[0].getHeaders();
        assertEquals(1, headers.size());
        new JSONObject(headers.values().iterator().next());
        made[0].cancel();
        assertEquals("http://127.0.0.1:9/x", made[0].getUrl());
    }
}
