/*
 * Runs the shared ThresholdMemberManager singleton twice in one test. The first run is against the
 * live stub server, where both the callback and getThresholdStatus give false. The second run
 * comes after the server is stopped so the fetch fails, and only the callback turns true.
 */
package callshow.common.function.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.LocalServerRule;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The traffic-threshold status comes from the stub server; a failed fetch answers restricted and keeps the last status. */
@RunWith(RobolectricTestRunner.class)
public class ThresholdMemberManagerTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    @Test
    public void thresholdStatusArrivesAndAFailedFetchKeepsIt() throws Exception {
        ThresholdMemberManager manager = ThresholdMemberManager.INSTANCE;
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // The callback is a Kotlin function, so the Java lambda must return Unit.INSTANCE.
        manager.fetchThresholdStatus(restricted -> {
            answer.set(restricted);
            return Unit.INSTANCE;
        });
        // The answer arrives asynchronously, so the test polls until the callback has set it.
        LocalServerRule.waitFor(() -> answer.get() != null);
        assertFalse(answer.get());
        assertFalse(manager.getThresholdStatus());

        server.stop();
        // Clearing the answer makes the next wait see only the second fetch's callback.
        answer.set(null);
        manager.fetchThresholdStatus(restricted -> {
            answer.set(restricted);
            return Unit.INSTANCE;
        });
        LocalServerRule.waitFor(() -> answer.get() != null);
        assertTrue(answer.get());
        assertEquals(false, manager.getThresholdStatus());
    }
}
