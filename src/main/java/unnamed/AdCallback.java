package unnamed;

/** Hears whether an ad that was asked to show ran to its close (true) or failed to load or show (false). */
public interface AdCallback {
    void setAdAvailable(boolean available);
}
