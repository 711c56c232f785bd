/*
 * Checked exception from a module's onDestroy, wrapping its cause.
 */
package com.zx.module.exception;

public class ZXModuleOnDestroyException extends ZXModuleException {

    public ZXModuleOnDestroyException(String message, Throwable cause) {
        super(message, cause);
    }
}
