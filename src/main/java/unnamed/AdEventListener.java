package unnamed;

/** A handler of the ad-stats events that {@link EventDispatcher} hands to each registered one. */
public interface AdEventListener {

    /** A code above 0 blocks the request (the first handler that blocks decides). */
    int shouldBlock(String scene, String source, String posId, boolean signed, boolean autoPiece);

    void onAdSkipped(String scene, String source, String posId);

    void onAdUpdate(String posId, String adId, String source, int eventType, String sourceTag);
}
