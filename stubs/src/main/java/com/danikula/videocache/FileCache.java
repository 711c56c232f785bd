// Stand-in for AndroidVideoCache (com.danikula:videocache), which no registry serves: a url's cache file,
// written as a temporary file until the whole body has arrived.
package com.danikula.videocache;

import java.io.File;

public class FileCache {
    private final File complete;
    private final File temporary;

    public FileCache(File complete, File temporary) {
        this.complete = complete;
        this.temporary = temporary;
    }

    public boolean isCompleted() {
        return complete.exists();
    }

    /** Bytes held so far. */
    public long available() {
        return complete.exists() ? complete.length() : temporary.length();
    }
}
