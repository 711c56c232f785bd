/*
 * Supplies a read-only debug entry showing the activity channel from the device activation bean
 * captured at construction. showTitle gives the label and defaultValue gives the channel text.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$3(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        PrejudgeNatureBean prejudgeNatureBean = this.val$deviceActivateBean;
        // A null bean yields a decoded placeholder so the entry still shows text; otherwise the
        // activityChannel field is returned unchanged.
        String string = prejudgeNatureBean == null ? StringDecoder.decode("") : prejudgeNatureBean.activityChannel;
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
