/*
 * Builds a withdraw request through WithdrawOutsideController's chained builder, with success and
 * fail listeners that both write into one list, and checks that the fail path answered with code
 * 11. The ad core and scene-ad service are set up inside the test before the controller is made.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.tool.network.LocalServerRule;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A withdraw request sent with the hidden host ends at the fail listener with the request-failed code. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawOutsideControllerTest {

    @Test
    public void withdrawReachesFailListener() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());

        List<Object> results = new ArrayList<>();
        // Both listeners are set before withdraw sends the request and feed the same list, so a
        // single entry shows a single answer.
        new WithdrawOutsideController(app).newRequest()
                .success(results::add)
                .fail(error -> results.add(error.getCode()))
                .withdraw();
        LocalServerRule.waitFor(() -> results.size() == 1);
        // The fail listener stored the error's code boxed as an Integer, so this compares it with
        // 11 through equals.
        assertEquals(11, results.get(0));
    }
}
