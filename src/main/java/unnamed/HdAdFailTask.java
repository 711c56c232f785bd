package unnamed;

/** Tells an interactive ad's listener, on the main thread, that the ad did not load. */
final class HdAdFailTask implements Runnable {
    private final HdAdListener listener;
    private final String message;

    HdAdFailTask(HdAdLoader loader, HdAdListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onFail(message);
    }
}
