package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;

/**
 * Debug page that shows the SDK's checks, each as a value to copy.
 */
public class CheckShowDebug {
    public DebugModel create() {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(new DebugModelItemCopy(new CheckShowDebug$1(this)))
                .addItem(new DebugModelItemCopy(new CheckShowDebug$2(this)))
                .addItem(new DebugModelItemCopy(new CheckShowDebug$3(this)))
                .addItem(new DebugModelItemCopy(new CheckShowDebug$4(this)));
    }
}
