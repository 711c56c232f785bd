package com.xm.ark.base.common.ad;

/**
 * Holds the double request that the next winning dialog uses; nothing in this app hands one over, so the
 * dialog falls back to the web's or the server's double request.
 */
public final class DoubleRequestSaver {

    private static volatile IGeneralDialogDoubleRequest sRequest;

    private DoubleRequestSaver() {
    }

    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
