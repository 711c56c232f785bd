/*
 * Checked exception from a module's invoke calls, wrapping their cause.
 */
package com.zx.module.exception;

public class ZXModuleInvokeException extends ZXModuleException {

    public ZXModuleInvokeException(String message, Throwable cause) {
        super(message, cause);
    }
}
