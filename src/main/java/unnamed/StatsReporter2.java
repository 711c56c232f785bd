package unnamed;

public final class StatsReporter2 {

    private StatsReporter2() {
    }

    /** Whether a splash ad may show: only in the app's ad mode. */
    public static boolean isShowEnabled() {
        return AdPathResolver.isAdAllowed();
    }
}
