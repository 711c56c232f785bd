// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves. The ids the device's OAID service gives.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
