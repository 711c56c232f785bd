package unnamed;

/** Owner of a {@link VolleyErrorForwarder}; the listener calls nothing on it. */
public interface NetworkRequester {
}
