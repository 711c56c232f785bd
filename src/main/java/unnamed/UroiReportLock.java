package unnamed;

/** The monitor that the ad-stats reporter holds while it hands an ad event to the UROI SDK. */
public final class UroiReportLock {
    private UroiReportLock() {
    }
}
