package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat call show's service is found by its route (the wxshow group joined at start). */
@RunWith(RobolectricTestRunner.class)
public class WxShowProviderTest {

    @Test
    public void theServiceIsFoundByItsRoute() {
        Object service = ARouter.getInstance().build("/wxshow/provider").navigation();
        assertTrue(service instanceof WxShowProvider);
        assertFalse(((WxShowApi) service).isAccessibilityServiceEnabled(RuntimeEnvironment.getApplication()));
    }
}
