package com.quavafen.callshow;

/**
 * Stand-in: the app's string decoder is not in the first commit. This one decodes nothing: it hands back
 * the text it is given, so every string that the code hides behind it (keys, paths, hosts, labels) stays
 * hidden, and the code that reads one takes its own empty or error path.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return decode(text);
    }

    public static String encode(String text) {
        return decode(text);
    }
}
