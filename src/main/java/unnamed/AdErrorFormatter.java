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
}
