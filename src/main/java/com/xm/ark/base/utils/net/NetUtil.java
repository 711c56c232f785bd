/*
 * Network facts for the statistics: whether a tunnel interface is up.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/** Network facts for the statistics. */
public class NetUtil {

    /** Whether a VPN interface (tun/ppp) is up. */
    public static boolean isVPN() {
        try {
            // Any exception while listing or reading the interfaces ends the scan with false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // An interface named tun0 that is up gives true; interfaces that are down are
                // skipped.
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
