package unnamed;

/** A view that can be pulled to refresh its content. */
public interface RefreshLayout {
    /** Ends the refresh that is running. */
    void finishRefresh();
}
