/*
 * A single callback instance, passed to the MdidSdkHelper init in baiduSource. When the identifier
 * SDK reports back with a supplier, its OAID is stored through AdCoreManager.setOaid.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;

public final class OaidListener implements IIdentifierListener {
    public final static OaidListener INSTANCE = new OaidListener();

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        int i = baiduSource.DEFAULT_CODE;
        // If the supplier is null, no OAID is stored, whatever isSupport says.
        if (idSupplier != null) {
            String OAID = idSupplier.getOAID();
            AdCoreManager.setOaid(OAID);
            StringDecoder.decode("");
        }
    }

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private OaidListener() {
    }

}
