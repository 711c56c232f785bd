package com.quavafen.callshow;

/**
 * Stand-in for the app's second string decoder (used by com.test.rommatch.util.Utils): like
 * {@link StringDecoder}, it decodes nothing and hands back the text it is given.
 */
public final class oo0o000 {

    private oo0o000() {
    }

    public static String oo0o000(String text) {
        return StringDecoder.decode(text);
    }
}
