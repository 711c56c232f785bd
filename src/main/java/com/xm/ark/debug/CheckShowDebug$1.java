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
        // always ends in a NullPointerException: what this row copies is named by no code here (its title is
        // hidden and nothing around it reads a value for it; see the README), so the page fails on opening
        throw null;
    }
}
