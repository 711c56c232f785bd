package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowDebug$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    CheckShowDebug$4(CheckShowDebug page) {
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        // always ends in a NullPointerException
        throw null;
    }
}
