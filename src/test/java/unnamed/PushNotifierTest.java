/*
 * Covers two push paths against a LocalServerRule stub server. The first fetches the push interval
 * into preferences, shows a resident notification through PushNotifier, and checks that a second
 * show straight after posts nothing. The second mocks HeytapPushManager's static methods, starts
 * push through PushServiceImpl, and captures the callback passed to register. It then feeds that
 * callback a token and checks where the token is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.elravo.tool.launch.PushServiceImpl;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.obraren.tool.network.LocalServerRule;
import com.obraren.tool.utils.PreferenceUtils;
import com.xm.push.bean.PushConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

    /**
     * The rule brings up the stub server around each test, and the fetch below depends on it.
     */
    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /** The resident push shows as an ongoing notification, and again only after the interval the server sets. */
    @Test
    public void residentPushShowsOncePerServerInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushRepository.INSTANCE.fetchPushInterval();
        // The interval is fetched asynchronously, so the test waits until the preference holds a
        // value above 0.
        LocalServerRule.waitFor(() -> PreferenceUtils.getLong("key_push_interval", 0) > 0);
        // 600000 milliseconds is ten minutes, the interval the stub server returns.
        assertEquals(600000L, PreferenceUtils.getLong("key_push_interval", 0));

        PushConfig config = new PushConfig();
        config.setId(12);
        config.setStyle("image_1");
        config.setTitle("今日来电秀");
        PushNotifier.INSTANCE.showPushNotification(app, config, null, false);
        // The notification is looked up under id 6666.
        Notification shown = shadowOf(manager).getNotification(6666);
        assertEquals("今日来电秀", shadowOf(shown).getContentTitle().toString());
        // Masking the flags tests only the ongoing bit, whatever other flags are set.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);

        manager.cancelAll();
        PushNotifier.INSTANCE.showPushNotification(app, config, null, false);
        // cancelAll removed the first notification. A count of 0 therefore shows the second show,
        // made well inside the ten-minute interval, posted nothing.
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * Starting push (as the start does, through the push module's provider) registers OPPO push with
     * PushCallbackHandler, which hands a registered token to PushManager as OPPO's (type 4). The stand-in SDK itself
     * answers no register, so the test answers for it.
     */
    @Test
    public void startingPushRegistersOppoPushWithItsCallback() {
        ArgumentCaptor<ICallBackResultService> callback = ArgumentCaptor.forClass(ICallBackResultService.class);
        // The static mock only applies inside this block; once it closes, HeytapPushManager's real
        // static methods are back.
        try (MockedStatic<HeytapPushManager> heytap = mockStatic(HeytapPushManager.class)) {
            PushServiceImpl.startPush();
            // Verifying the register call captures the callback object it was given, which the
            // rest of the test drives by hand.
            heytap.verify(() -> HeytapPushManager.register(any(), any(), any(), callback.capture()));
        }
        assertTrue(callback.getValue() instanceof PushCallbackHandler);
        PushCallbackHandler handler = (PushCallbackHandler) callback.getValue();
        // The callback is invoked by hand with a response code of 0 and a token. The test then
        // reads the push_ids preferences through the handler's context.
        handler.onRegister(0, "oppo-token");
        Context context = handler.context.getApplicationContext();
        assertEquals("oppo-token", context.getSharedPreferences("push_ids", Context.MODE_PRIVATE).getString("4", null));
    }
}
