package unnamed;

/**
 * Formats the values that go into the SDK's log and error messages.
 */
public final class AdErrorFormatter {

    private AdErrorFormatter() {
    }

    /** Numeric value of a log field: the time of the log line, in milliseconds. */
    public static long numericValue(String tag, String field) {
        return System.currentTimeMillis();
    }

    /** A key of the statistics' info map: the decoded prefix, the name and the suffix. */
    public static String format(String encoded, java.util.Map<String, Object> infoMap, String name, String suffix) {
        return com.quavafen.callshow.StringDecoder.decode(encoded) + name + suffix;
    }

    public static String formatLoaded(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        return a + b + c + d + e + f + g + h + i + j;
    }

    public static String formatShowed(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** The builder's text with the decoded separator and the tail. */
    public static String appendTail(String encoded, StringBuilder builder, String tail) {
        return builder.append(com.quavafen.callshow.StringDecoder.decode(encoded)).append(tail).toString();
    }

    public static int calculate(String a, String b) {
        return (a + b).length();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends a field's value and its suffix to the message. */
    public static StringBuilder appendField(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix);
    }

    /** A message under its decoded prefix. */
    public static String formatMessage(String encoded, String message) {
        return com.quavafen.callshow.StringDecoder.decode(encoded) + message;
    }

    public static String wrapMessage(String message) {
        return message;
    }

    /** An error code and message joined by the decoded separator. */
    public static String format(String encoded, String code, String message) {
        return code + com.quavafen.callshow.StringDecoder.decode(encoded) + message;
    }

    /** The builder's text with the value and the two closing characters appended. */
    public static String appendChars(StringBuilder builder, String value, char first, char second) {
        return builder.append(value).append(first).append(second).toString();
    }

    public static String toText(int code) {
        return String.valueOf(code);
    }
}
