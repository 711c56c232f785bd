/*
 * Checked exception from a module's onCreate, wrapping its cause.
 */
package com.zx.module.exception;

public class ZXModuleOnCreateException extends ZXModuleException {

    public ZXModuleOnCreateException(String message, Throwable cause) {
        super(message, cause);
    }
}
