/*
 * When run, it throws a VersionAccessError carrying the stored message. AdVersionCheck posts it to
 * the UI thread, so the exception is raised on that thread.
 */
package com.xm.ark.debug.check;

public final class VersionErrorRunnable implements Runnable {
    public final String message;

    @Override
    public final void run() {
        String message = this.message;
        RuntimeException e = new VersionAccessError(message);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        throw e;
    }

    public VersionErrorRunnable(String message) {
        this.message = message;
    }
}
