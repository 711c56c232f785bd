package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

/**
 * Debug page whose editors change the test device ids, the channel, the inner-buy user id and the version code.
 */
public class InformationEdit {

    public static DebugModel create() {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(new DebugModelItemEdit(new InformationEdit$1("", "", "", "")))
                .addItem(new DebugModelItemEdit(new InformationEdit$2("", "", "", "")))
                .addItem(new DebugModelItemEdit(new InformationEdit$3()))
                .addItem(new DebugModelItemEdit(new InformationEdit$4()))
                .addItem(new DebugModelItemEdit(new InformationEdit$5()))
                .addItem(new DebugModelItemEdit(new InformationEdit$6()));
    }
}
