/*
 * Parses a media type string by matching a type/subtype pattern at the start, then applying a
 * parameter pattern again and again from where the last match ended. Only the value of one named
 * parameter is kept, in charsetName; type and subtype are lowercased but not stored. Equality,
 * hashCode and toString all use the raw input string, and charset() falls back to UTF-8.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaType2 {
    public static final Pattern TYPE = Pattern.compile(StringDecoder.decode(""));
    public static final Pattern PARAMETER = Pattern.compile(StringDecoder.decode(""));
    public final String charsetName;
    public final String mediaType;

    public MediaType2(String mediaType, String type, String subtype, String charsetName) {
        this.mediaType = mediaType;
        this.charsetName = charsetName;
    }

    public static MediaType2 parse(String str) {
        Matcher matcher = TYPE.matcher(str);
        String charset = null;
        // lookingAt must match at the start but not across the whole string, which leaves anything
        // after matcher.end() for the parameter loop.
        if (matcher.lookingAt()) {
            String type = matcher.group(1).toLowerCase(Locale.US);
            String subtype = matcher.group(2).toLowerCase(Locale.US);
            Matcher parameterMatcher = PARAMETER.matcher(str);
            // Each pass resumes where the previous parameter match ended. Leftover text that does
            // not match throws.
            for (int end = matcher.end(); end < str.length(); end = parameterMatcher.end()) {
                // Confining the region makes lookingAt anchor exactly at end.
                parameterMatcher.region(end, str.length());
                if (!parameterMatcher.lookingAt()) {
                    throw new IllegalArgumentException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(str.substring(end)).append(StringDecoder.decode("")).append(str).append('\"').toString());
                }
                String name = parameterMatcher.group(1);
                // Group 1 can be null. Parameters with any other name are skipped.
                if (name != null && name.equalsIgnoreCase(StringDecoder.decode(""))) {
                    String value = parameterMatcher.group(2);
                    // A null group 2 means the value is in group 3. Otherwise a value that starts
                    // and ends with the decoded delimiter is unwrapped only when longer than 2
                    // characters, so 7 characters keep their 5 inner ones and a 2-character value
                    // stays as is.
                    if (value == null) {
                        value = parameterMatcher.group(3);
                    } else if (value.startsWith(StringDecoder.decode("")) && value.endsWith(StringDecoder.decode("")) && value.length() > 2) {
                        value = value.substring(1, value.length() - 1);
                    }
                    // The parameter may repeat only with the same value, ignoring case; a
                    // conflicting second value throws.
                    if (charset != null && !value.equalsIgnoreCase(charset)) {
                        throw new IllegalArgumentException(StringDecoder.decode("") + charset + StringDecoder.decode("") + value + StringDecoder.decode("") + str + '\"');
                    }
                    charset = value;
                }
            }
            return new MediaType2(str, type, subtype, charset);
        }
        throw new IllegalArgumentException(StringDecoder.decode("") + str + "\"");
    }

    /**
     * Returns null for malformed input, but a null str still throws NullPointerException from
     * Pattern.matcher.
     */
    public static MediaType2 parseOrNull(String str) {
        try {
            return parse(str);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares raw strings, so inputs that differ only in case or spacing are unequal even
        // when they parse alike.
        return (obj instanceof MediaType2) && ((MediaType2) obj).mediaType.equals(this.mediaType);
    }

    @Override
    public int hashCode() {
        return this.mediaType.hashCode();
    }

    @Override
    public String toString() {
        return this.mediaType;
    }

    public Charset charset() {
        // UTF-8 is returned when charsetName is null or the name is illegal or unsupported. Both
        // of those exceptions extend IllegalArgumentException and are caught below.
        Charset charset = StandardCharsets.UTF_8;
        try {
            if (this.charsetName != null) {
                charset = Charset.forName(this.charsetName);
            }
        } catch (IllegalArgumentException ignored) {
        }
        return charset;
    }
}
