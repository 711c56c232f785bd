/*
 * Adapts a ResultConsumer to Runnable so it can be posted for later execution; each run hands the
 * consumer ApiResponse.instance().
 */
package unnamed;

public final class ConsumerRunnable implements Runnable {

    public final ResultConsumer consumer;

    public ConsumerRunnable(ResultConsumer run) {
        consumer = run;
    }

    @Override
    public final void run() {
        this.consumer.accept(ApiResponse.instance());
    }
}
