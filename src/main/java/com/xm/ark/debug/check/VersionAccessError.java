package com.xm.ark.debug.check;

/** Thrown on the main thread when an ad network SDK is older than the version the ad SDK needs. */
public class VersionAccessError extends RuntimeException {
    public VersionAccessError(String message) {
        super(message);
    }
}
