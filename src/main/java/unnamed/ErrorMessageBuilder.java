/*
 * Static helpers that assemble text. Most of them join a fixed number of strings in order through
 * joinAll. Others append to a caller's StringBuilder and return either that builder, for chaining,
 * or its string. A few append a label decoded by StringDecoder, the numeric lookups return the
 * current time, and putAndNextKey stores into a map. There is no shared state, so the helpers are
 * independent of call order.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the SDK's log lines, messages and derived names out of their parts.
 */
public final class ErrorMessageBuilder {

    /**
     * The private constructor means there are no instances; everything is called statically.
     */
    private ErrorMessageBuilder() {
    }

    /**
     * Appends each part in argument order, so joinAll("a", "b", "c") gives "abc". A null part is
     * appended as the text "null", and no parts gives "".
     */
    private static String joinAll(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending. A null first
     * argument makes the StringBuilder constructor throw NullPointerException.
     */
    public static StringBuilder build(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The int is appended in decimal, so 42 starts the builder as "42".
     */
    public static StringBuilder newBuilder(int start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Returns the length of the joined text, not the text itself: "ab" and "cde" give 5.
     */
    public static int buildMessage(String a, String b) {
        return joinAll(a, b).length();
    }

    public static String buildMessage(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String concat(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String concat(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        return joinAll(a, b, c, d, e, f, g, h, i, j);
    }

    public static String join(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String logDetails(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String logLine(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String logHeader(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        return joinAll(a, b, c, d, e, f, g, h, i, j);
    }

    public static String logBlock(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        return joinAll(a, b, c, d, e, f, g, h, i, j);
    }

    public static String concatMany(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        return joinAll(a, b, c, d, e, f, g, h, i, j);
    }

    /** Full class name: package prefix followed by the simple name. */
    public static String composeName(String prefix, String simpleName) {
        // Plain concatenation, so the prefix must carry its own trailing dot: "a.b." and "C" give
        // "a.b.C".
        return prefix + simpleName;
    }

    public static String simpleName(String className) {
        // With no dot, lastIndexOf gives -1 and the substring starts at 0, so the whole name comes
        // back. "a.b.C" gives "C".
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /** Thread name: the prefix followed by the next number of the counter. */
    public static String appendNext(AtomicInteger counter, StringBuilder prefix) {
        // getAndIncrement returns the current number and then raises it atomically, so concurrent
        // callers get distinct names. A counter at 3 yields the prefix plus "3" and is left at 4.
        return prefix.toString() + counter.getAndIncrement();
    }

    public static String appendAndBuild(StringBuilder builder, String value, char end) {
        // This changes the caller's builder, which keeps the appended value and end character
        // afterward.
        return builder.append(value).append(end).toString();
    }

    /** One field of a toString: its value, then the (hidden) label of the next field. */
    public static void appendString(StringBuilder builder, String value, String nextLabel) {
        // The decoded label is appended after the value, so the builder ends ready for the next
        // field's value.
        builder.append(value).append(com.quavafen.callshow.StringDecoder.decode(nextLabel));
    }

    public static void appendInt(StringBuilder builder, int value, String nextLabel) {
        builder.append(value).append(com.quavafen.callshow.StringDecoder.decode(nextLabel));
    }

    public static void appendBoolean(StringBuilder builder, boolean value, String nextLabel) {
        builder.append(value).append(com.quavafen.callshow.StringDecoder.decode(nextLabel));
    }

    /**
     * A boolean is appended as "true" or "false" before the end character.
     */
    public static String finishWithBoolean(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static void appendWithSuffix(StringBuilder builder, int value, String suffix) {
        builder.append(value).append(suffix);
    }

    /** Numeric value of a log field: the time of the log line, in milliseconds. */
    public static long lookupLong(String tag, String field) {
        // Both arguments are ignored; the result depends only on the clock, so two calls can
        // differ.
        return System.currentTimeMillis();
    }

    /** Time stamp of a log line, in milliseconds. */
    public static long timestamp(String tag, String message) {
        return System.currentTimeMillis();
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder append(StringBuilder builder, String text, String tail) {
        return builder.append(text).append(tail);
    }

    public static void appendWithSeparator(StringBuilder builder, String value, String separator) {
        builder.append(value).append(separator);
    }

    /**
     * Same idea as the three-argument appendAndBuild, but with the tail first and no end
     * character; the builder is changed in place.
     */
    public static String appendAndBuild(String tail, StringBuilder builder) {
        return builder.append(tail).toString();
    }

    /**
     * The separator goes in before the tail, so a builder "a", ":" and "b" give "a:b".
     */
    public static String buildWith(String separator, StringBuilder builder, String tail) {
        return builder.append(separator).append(tail).toString();
    }

    public static String joinEntry(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static void appendIntField(StringBuilder builder, int value, String tail) {
        builder.append(value).append(tail);
    }

    /**
     * Appends value, quote and end in that order: "x", '"', '}' add x"} to the builder.
     */
    public static String appendLastField(StringBuilder builder, String value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }

    public static String appendDecoded(String encoded, StringBuilder builder) {
        return builder.append(StringDecoder.decode(encoded)).toString();
    }

    public static String appendPath(String base, String path) {
        return base + path;
    }

    public static String buildPath(StringBuilder builder, String host, String path) {
        return builder.append(host).append(path).toString();
    }

    // The ad core's log and message helpers: each joins its parts (the hidden ones read as "").

    /** A cache-pool key: the builder with the decoded prefix and the value. */
    public static String concat(String encoded, StringBuilder builder, String value) {
        // Overload resolution tells this apart from the other concats by the StringBuilder in
        // second position. Only the first argument is decoded; the value is appended as it is.
        return builder.append(StringDecoder.decode(encoded)).append(value).toString();
    }

    /**
     * Decimal text of the code, so -1 gives "-1".
     */
    public static String codeToMessage(int code) {
        return String.valueOf(code);
    }

    public static String appendTo(StringBuilder builder, String text, String tail) {
        return builder.append(text).append(tail).toString();
    }

    public static StringBuilder appendTag(StringBuilder builder, String text, String tail) {
        return builder.append(text).append(tail);
    }

    public static StringBuilder appendAll(StringBuilder builder, String text, String tail) {
        return builder.append(text).append(tail);
    }

    public static StringBuilder appendTextWithSuffix(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix);
    }

    public static String log(String a, String b, String c) {
        return joinAll(a, b, c);
    }

    public static String logError(String a, String b, String c) {
        return joinAll(a, b, c);
    }

    public static String logMessage(String a, String b, String c) {
        return joinAll(a, b, c);
    }

    public static String formatError(String a, String b, String c) {
        return joinAll(a, b, c);
    }

    public static String format(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String record(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String reportLoadFailed(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    /**
     * Returns the argument unchanged, null included.
     */
    public static String decorate(String text) {
        return text;
    }

    public static String resolve(String text) {
        return text;
    }

    /** Numeric value of a log field: the time of the log line, in milliseconds. */
    public static long resolveValue(String tag, String field) {
        // Delegates to lookupLong, so the tag and field do not affect the result; toLong and
        // errorCode behave the same way.
        return lookupLong(tag, field);
    }

    public static long toLong(String tag, String field) {
        return lookupLong(tag, field);
    }

    public static long errorCode(String tag, String field) {
        return lookupLong(tag, field);
    }

    public static String buildMessage(String a, String b, String c) {
        return joinAll(a, b, c);
    }

    /** The text as a log field: null reads as "". */
    public static String sanitize(String text) {
        // Only null is replaced; an empty or blank string passes through as it is.
        return text == null ? "" : text;
    }

    public static String format(String a, String b, String c) {
        return joinAll(a, b, c);
    }

    public static String codeOf(int code) {
        return String.valueOf(code);
    }

    public static String logResize(String a, String b, String c) {
        return joinAll(a, b, c);
    }

    public static String logImageResize(String a, String b, String c, String d) {
        return joinAll(a, b, c, d);
    }

    public static String toText(int code) {
        return String.valueOf(code);
    }

    public static String concat(StringBuilder a, String b, String c, String d) {
        // Calls toString on the builder, which throws NullPointerException if the builder is null;
        // the builder itself is not modified.
        return joinAll(a.toString(), b, c, d);
    }

    public static String format(StringBuilder a, String b, String c, String d) {
        return joinAll(a.toString(), b, c, d);
    }

    public static String formatCode(int code) {
        return String.valueOf(code);
    }

    /** Puts value under key in the map and gives the next key. */
    public static String putAndNextKey(Object value, java.util.Map<String, Object> map, String key, String nextKey) {
        // put replaces any earlier value under the key, and an unmodifiable map throws
        // UnsupportedOperationException. Because nextKey is returned unchanged, calls can be
        // chained key after key.
        map.put(key, value);
        return nextKey;
    }
}
