/*
 * Returns a StringBuilder seeded with the given text, obtained from ErrorMessageBuilder.
 */
package com.zx.http;

import unnamed.ErrorMessageBuilder;

public final class TextBuilders {
    public static StringBuilder newStringBuilder(String str) {
        return ErrorMessageBuilder.newBuilder(str);
    }
}
