package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;

/**
 * Debug page with one switch per ad source; a switch saves whether that source is let through.
 */
public class ADSourceInterceptDebug {
    static final DebugFlags.BoolPrefs boolPrefs = new DebugFlags.BoolPrefs();

    public DebugModel create(String... adSourceNames) {
        DebugModel model = new DebugModel(StringDecoder.decode(""));
        for (String adSourceName : adSourceNames) {
            model.addItem(new DebugModelItemSwitch(new ADSourceInterceptDebug$1(this, adSourceName)));
        }
        return model;
    }
}
