// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves. The answer of an id request.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
