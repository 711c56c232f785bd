// Stand-in for AndroidVideoCache (com.danikula:videocache), which no registry serves: its cache error.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
