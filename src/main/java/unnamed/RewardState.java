package unnamed;

/** Whether the interactive (Tuia) page has granted its reward; its JS interface sets it from the page's thread. */
public final class RewardState {
    public static volatile boolean rewarded;

    private RewardState() {
    }
}
