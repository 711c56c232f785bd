package com.xm.ark.base.net;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The SDK's HTTP stack builds each request's phead header: the device phead, stamped with the time and signed with
 * the MD5 of the stamped phead. Its field names are hidden (all read as ""), so the signature is the field left.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRequestPheadTest {

    @Test
    public void headerCarriesTheSignedPhead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        NetRequest request = NetRequest.requestBuilder(app).Url("").Json(new JSONObject().put("page", 1))
                .Method(Request.Method.POST).build();

        long before = System.currentTimeMillis();
        JSONObject phead = new JSONObject(request.transformHearer(false));
        long after = System.currentTimeMillis();

        String sign = phead.getString("");
        boolean matches = false;
        for (long time = before; time <= after && !matches; time++) {
            matches = sign.equals(Md5Utils.MD5Encode(new JSONObject().put("", time).toString()));
        }
        assertTrue(sign, matches);
    }
}
