package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obraren.tool.network.LocalServerRule;
import com.obraren.tool.utils.PreferenceUtils;
import com.xm.push.bean.PushConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /** The resident push shows as an ongoing notification, and again only after the interval the server sets. */
    @Test
    public void residentPushShowsOncePerServerInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushRepository.INSTANCE.fetchPushInterval();
        LocalServerRule.waitFor(() -> PreferenceUtils.getLong("key_push_interval", 0) > 0);
        assertEquals(600000L, PreferenceUtils.getLong("key_push_interval", 0));

        PushConfig config = new PushConfig();
        config.setId(12);
        config.setStyle("image_1");
        config.setTitle("今日来电秀");
        PushNotifier.INSTANCE.showPushNotification(app, config, null, false);
        Notification shown = shadowOf(manager).getNotification(6666);
        assertEquals("今日来电秀", shadowOf(shown).getContentTitle().toString());
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);

        manager.cancelAll();
        PushNotifier.INSTANCE.showPushNotification(app, config, null, false);
        assertEquals(0, shadowOf(manager).size());
    }
}
