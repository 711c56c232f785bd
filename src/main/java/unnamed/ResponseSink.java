package unnamed;

/** Owner of a {@link StringResponseListener3}; the listener calls nothing on it. */
public interface ResponseSink {
}
