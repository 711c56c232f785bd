package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device fingerprint that activation sends, asked for before the fingerprint SDK has answered. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFingerprintProviderTest {

    @Test
    public void withoutAWaitTheCallerIsAnsweredAtOnce() {
        List<String> answers = new ArrayList<>();
        DeviceFingerprintProvider.requestFingerprint(answers::add);
        assertEquals(List.of(""), answers);
    }
}
