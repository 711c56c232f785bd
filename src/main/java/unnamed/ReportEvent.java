package unnamed;

/** EventBus event of the config reporter: which of its report steps happened. */
public class ReportEvent {

    private final int what;

    public ReportEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
