/*
 * Carries a listener and a message so that a later run call can deliver onFail. The loader
 * argument is accepted but not stored.
 */
package unnamed;

/**
 * 连接FailListener.onFail通知
 */
class FailNotifier implements Runnable {
    final HdAdListener listener;//onFail通知的回调
    final String message;//参数

    FailNotifier(HdAdLoader loader, HdAdListener failListener, String str) {
        this.listener = failListener;
        this.message = str;
    }

    @Override
    public void run() {
        // Passes the stored message to onFail unchanged, on whatever thread runs this task.
        this.listener.onFail(this.message);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
