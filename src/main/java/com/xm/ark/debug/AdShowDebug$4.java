package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class AdShowDebug$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    AdShowDebug$4(AdShowDebug page) {
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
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
