package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileStore {
    File get(String key);

    boolean saveStream(String key, InputStream stream, StreamCopier.DownloadCallback callback) throws IOException;
}
