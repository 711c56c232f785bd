/*
 * Single volatile running flag, so writes on one thread reach readers on other threads.
 */
package unnamed;

public class FlagHolder {
    public volatile boolean running;

    public FlagHolder() {
    }
}
