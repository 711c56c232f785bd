package unnamed;

/** String-building helpers that the code calls in place of inline concatenation. */
public final class ErrorMessageBuilder {

    private ErrorMessageBuilder() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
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

    public static String appendAndBuild(String tail, StringBuilder builder) {
        return builder.append(tail).toString();
    }

    public static String buildWith(String separator, StringBuilder builder, String tail) {
        return builder.append(separator).append(tail).toString();
    }

    public static String joinEntry(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendNextAndBuild(java.util.concurrent.atomic.AtomicInteger counter, StringBuilder builder) {
        return builder.append(counter.getAndIncrement()).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
