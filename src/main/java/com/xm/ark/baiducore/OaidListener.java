package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

public final class OaidListener implements IIdentifierListener {
    public final static OaidListener INSTANCE = new OaidListener();

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        int i = baiduSource.DEFAULT_CODE;
        if (idSupplier != null) {
            String OAID = idSupplier.getOAID();
            StringDecoder.decode("");
        }
    }

    private OaidListener() {
    }

}
