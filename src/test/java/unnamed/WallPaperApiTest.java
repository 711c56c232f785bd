/*
 * Requests the wallpaper list from the stub server and checks which list arrives as
 * SettingsStore.setAllowed changes. requestList makes one asynchronous request, waits for either
 * callback, fails the test if a failure code arrives, and returns the success data as a string.
 * Each test then looks for a file name from one list and checks that the other list's file is
 * absent.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.LocalServerRule;
import com.obraren.tool.network.response.IResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallpaper list request reaches the stub server through the base-URL override, and the two store flags
 * choose between the video list and the picture ("paper") list.
 */
@RunWith(RobolectricTestRunner.class)
public class WallPaperApiTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    @After
    public void resetFlags() {
        // Switching the flag off after each test keeps a true set by one test from carrying into
        // the next.
        SettingsStore.setAllowed(false);
    }

    private String requestList() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        WallPaperApi.uploadWallPaperList(12, false, 0, 0, 0, 0, new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // String.valueOf turns even null data into a non-null string, so any success ends
                // the wait.
                answer.set(String.valueOf(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                failure.set(code);
            }
        });
        // Waiting on either reference lets a failure end the wait at once instead of running into
        // the timeout.
        LocalServerRule.waitFor(() -> answer.get() != null || failure.get() != null);
        // A non-null code here means the server answered with a failure instead of a list.
        assertNull(failure.get());
        return answer.get();
    }

    @Test
    public void withTheFlagsOffTheVideoListArrives() throws Exception {
        String page = requestList();
        // The page is passed as the assertion message, so a failing run shows what actually came
        // back.
        assertTrue(page, page.contains("101.mp4") && !page.contains("201.jpg"));
    }

    @Test
    public void whenTheStoreAllowsItThePictureListArrives() throws Exception {
        SettingsStore.setAllowed(true);
        String page = requestList();
        assertTrue(page, page.contains("201.jpg") && !page.contains("101.mp4"));
    }
}
