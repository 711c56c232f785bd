/*
 * Copy row whose title is a decoded constant and whose value is whatever StandardInfo.getInfo()
 * returns when defaultValue is called.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardInfo;

class CheckShowDebug$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    CheckShowDebug$2(CheckShowDebug page) {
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
        // The value is fetched on each call; this class keeps no copy of it.
        String value = StandardInfo.getInfo();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }
}
