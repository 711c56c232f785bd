package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;

/**
 * Debug page with one switch per log kind; a switch saves the kinds that are on.
 */
public class ADLogPageDebug {

    public DebugModel create() {
        DebugModel model = new DebugModel(StringDecoder.decode(""));
        for (LogConfigE config : LogConfigE.values()) {
            model.addItem(new DebugModelItemSwitch(new ADLogPageDebug$1(this, config)));
        }
        return model;
    }
}
