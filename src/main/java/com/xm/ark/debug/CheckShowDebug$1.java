package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowDebug$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    CheckShowDebug$1(CheckShowDebug page) {
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        // always ends in a NullPointerException
        throw null;
    }
}
