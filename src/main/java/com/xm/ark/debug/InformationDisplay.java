package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

/**
 * Debug page showing the user's IP and city and the activation result (nature flag, channel, winning idea).
 */
public class InformationDisplay {

    public static DebugModel create(DeviceActivateBean deviceActivateBean) {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(new DebugModelItemCopy(new InformationDisplay$1()))
                .addItem(new DebugModelItemCopy(new InformationDisplay$2(deviceActivateBean)))
                .addItem(new DebugModelItemCopy(new InformationDisplay$3(deviceActivateBean)))
                .addItem(new DebugModelItemCopy(new InformationDisplay$4(deviceActivateBean)));
    }
}
