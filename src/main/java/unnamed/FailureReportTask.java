/*
 * When run, reports a failed load to the loader reached through the callback's outer field. It
 * moves the loader on to its next source, records a failure stat built from the stored code and
 * message, then calls requestBidUrl with arguments 0 and 4.
 */
package unnamed;

public final class FailureReportTask implements Runnable {
    public final RequestCallback listener;
    public final String code;
    public final String message;

    public FailureReportTask(RequestCallback listener, String code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestCallback callback = this.listener;
        String code = this.code;
        String message = this.message;
        callback.outer.loadNext();
        callback.outer.loadFailStat(AdErrorFormatter.appendTail("AA==", AdErrorFormatter.builderOf(code), message));
        callback.outer.requestBidUrl("", 0, 4);
    }
}
