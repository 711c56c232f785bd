package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowDebug$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    CheckShowDebug$3(CheckShowDebug page) {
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
        // always ends in a NullPointerException: what this row copies is named by no code here (its title is
        // hidden and nothing around it reads a value for it; see the README), so the page fails on opening
        throw null;
    }
}
