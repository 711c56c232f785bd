/*
 * Checked exception from a module's start, wrapping its cause.
 */
package com.zx.module.exception;

public class ZXModuleStartException extends ZXModuleException {

    public ZXModuleStartException(String message, Throwable cause) {
        super(message, cause);
    }
}
