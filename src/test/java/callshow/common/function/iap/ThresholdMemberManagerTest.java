package callshow.common.function.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.utils.FeatureSwitch;
import com.obraren.tool.utils.PreferenceUtils;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.LocalApiServer;
import unnamed.TokenStore;

/** The traffic-threshold status comes from the stub server; a failed fetch answers restricted and keeps the last status. */
@RunWith(RobolectricTestRunner.class)
public class ThresholdMemberManagerTest {

    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start(0);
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
    public void thresholdStatusArrivesAndAFailedFetchKeepsIt() throws Exception {
        ThresholdMemberManager manager = ThresholdMemberManager.INSTANCE;
        AtomicReference<Boolean> answer = new AtomicReference<>();
        manager.fetchThresholdStatus(restricted -> {
            answer.set(restricted);
            return Unit.INSTANCE;
        });
        waitFor(answer);
        assertFalse(answer.get());
        assertFalse(manager.getThresholdStatus());

        server.stop();
        answer.set(null);
        manager.fetchThresholdStatus(restricted -> {
            answer.set(restricted);
            return Unit.INSTANCE;
        });
        waitFor(answer);
        assertTrue(answer.get());
        assertEquals(false, manager.getThresholdStatus());
    }

    private static void waitFor(AtomicReference<Boolean> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
