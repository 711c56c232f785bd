package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.utils.PreferenceUtils;
import com.quavafen.callmodule.ui.activity.FixToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat call show's service by its route: without the permissions and its accessibility service, a request
 * keeps the video's path and opens the permission repair page by that page's route, marked as from the WeChat show.
 */
@RunWith(RobolectricTestRunner.class)
public class WxShowProviderTest {

    @Test
    public void aRequestWithoutItsPermissionsOpensTheRepairPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WxShowApi api = (WxShowApi) ARouter.getInstance().build("/wxshow/provider").navigation();

        assertFalse(api.handleWxCallShowRequest(activity, 7, "/sdcard/sea.mp4"));
        assertEquals("/sdcard/sea.mp4", PreferenceUtils.getString("WEIXIN_CALL_SHOW", ""));
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FixToolActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("wxCallShow", page.getStringExtra("fromPath"));
    }
}
