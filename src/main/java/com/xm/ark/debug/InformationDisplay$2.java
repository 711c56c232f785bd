/*
 * Supplies a read-only debug entry showing whether the device activation result marks the install
 * as a natural channel. The bean is captured at construction, so the shown value reflects
 * activation data as it was when the entry was built.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$2(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        String string;
        // DeviceActivateBean is read through its PrejudgeNatureBean supertype, which holds the
        // flag.
        PrejudgeNatureBean prejudgeNatureBean = this.val$deviceActivateBean;
        if (prejudgeNatureBean == null) {
            string = StringDecoder.decode("");
        } else {
            // The boolean becomes "true" or "false"; a missing bean yields the decoded placeholder
            // instead.
            string = String.valueOf(prejudgeNatureBean.isNatureChannel);
        }
        for (int i = 0; i < 10; i += 2) {
        }
        return string;
    }

    @Override
    public String showTitle() {
        String decode = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }
}
