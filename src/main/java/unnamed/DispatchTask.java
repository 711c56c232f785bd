/*
 * A Runnable that, when run, gives the handler a new AdInitConfig built from both the dispatcher
 * and the handler.
 */
package unnamed;

import java.util.Objects;

public final class DispatchTask implements Runnable {

    public final AdTaskDispatcher source;
    public final AdLoadHandler sink;

    public DispatchTask(AdTaskDispatcher dispatcher, AdLoadHandler handler) {
        this.source = dispatcher;
        this.sink = handler;
    }

    @Override
    public final void run() {
        // Throws NullPointerException when there is no dispatcher, before any listener is set.
        Objects.requireNonNull(this.source);
        this.sink.setListener(new AdInitConfig(this.source, this.sink));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
