/*
 * Checks StorageUtils.deleteRecursive on a temporary folder holding an empty subfolder and a file.
 * The call must return true and the file must be gone.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clearing a cache folder, as the settings page and the ringtone download do. */
@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void anEmptySubfolderDoesNotStopTheClearing() throws Exception {
        // A fresh temporary directory keeps the test from touching any real cache folder.
        File dir = Files.createTempDirectory("cache").toFile();
        assertTrue(new File(dir, "empty").mkdir());
        File file = new File(dir, "video");
        assertTrue(file.createNewFile());

        // Getting true back shows the empty subfolder did not make the call report failure.
        assertTrue(StorageUtils.deleteRecursive(dir.getAbsolutePath()));
        assertFalse(file.exists());
    }
}
