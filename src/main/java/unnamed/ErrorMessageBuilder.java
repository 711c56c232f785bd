package unnamed;

/**
 * String-building helpers that the code calls in place of inline concatenation.
 */
public final class ErrorMessageBuilder {

    private ErrorMessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static String joinEntry(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
