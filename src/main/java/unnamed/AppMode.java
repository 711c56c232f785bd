package unnamed;

/** Whether the app runs in its ad mode (not under review and not a natural-channel install). */
public final class AppMode {

    private AppMode() {
    }

    public static boolean isSpecialMode() {
        return AdPathResolver.isAdAllowed();
    }
}
