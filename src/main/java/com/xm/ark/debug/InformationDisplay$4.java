/*
 * Supplies a read-only debug entry showing the winningIdea value from the device activation bean
 * captured when the entry is built. The panel reads showTitle for the label and defaultValue for
 * the text, and the bean is not fetched again between calls.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$4(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        DeviceActivateBean deviceActivateBean = this.val$deviceActivateBean;
        // A null bean falls back to a decoded placeholder so the entry still shows text.
        String string = deviceActivateBean == null ? StringDecoder.decode("") : deviceActivateBean.winningIdea;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return string;
    }

    @Override
    public String showTitle() {
        String decode = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;
    }
}
