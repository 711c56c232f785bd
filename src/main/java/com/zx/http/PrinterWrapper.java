package com.zx.http;

/** Keeps a failing printer from breaking the code that logs. */
public final class PrinterWrapper {
    public static Printer wrap(final Printer printer) {
        return new Printer() {
            @Override
            public void println(int level, String tag, String message) {
                try {
                    printer.println(level, tag, message);
                } catch (Throwable ignored) {
                }
            }
        };
    }
}
