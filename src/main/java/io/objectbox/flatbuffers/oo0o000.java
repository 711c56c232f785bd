package io.objectbox.flatbuffers;

import java.util.function.Supplier;

public final class oo0o000 implements Supplier {

    private oo0o000() {
    }

    public static final oo0o000 oOO000oO = new oo0o000();

    @Override
    public final Object get() {
        // Reading the static field makes sure Utf8Old is initialized
        int ignored = Utf8Old.oo0o000_3;
        return new Utf8Old.Cache();
    }
}
