package unnamed;

import java.util.Map;

// Converts the held map and hands the result to the consumer when run.
public final class ConsumerTask implements Runnable {

    public final ResultConsumer consumer;
    public final Map response;

    /**
     * @param consumer target callback
     * @param response map to convert and pass on
     */
    public ConsumerTask(ResultConsumer consumer, Map response) {
        this.consumer = consumer;
        this.response = response;
    }

    @Override
    public void run() {
        consumer.accept(ApiResponse.from(response));
    }
}
