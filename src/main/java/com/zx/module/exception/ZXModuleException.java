/*
 * Checked exception for a failed module call, with a message and optionally a cause.
 */
package com.zx.module.exception;

/** A module call that failed. */
public class ZXModuleException extends Exception {

    public ZXModuleException(String message) {
        super(message);
    }

    public ZXModuleException(String message, Throwable cause) {
        super(message, cause);
    }
}
