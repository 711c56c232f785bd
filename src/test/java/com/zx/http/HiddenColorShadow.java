package com.zx.http;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test shadow: the consent dialog's colours are hidden strings, "" with the stand-in decoder, which
 * {@link Color#parseColor} rejects; this reads "" as black and hands every other colour to the real parser.
 */
@Implements(Color.class)
public class HiddenColorShadow {

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString.isEmpty()) {
            return Color.BLACK;
        }
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
