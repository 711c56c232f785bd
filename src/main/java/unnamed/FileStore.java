/*
 * Keyed file storage: get looks up a File by key, and saveStream writes a stream under a key while
 * reporting copy progress to a callback.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils;

public interface FileStore {
    File get(String key);

    /**
     * Can throw IOException, so callers must handle failed writes.
     */
    boolean saveStream(String key, InputStream stream, IoUtils.CopyListener callback) throws IOException;
}
