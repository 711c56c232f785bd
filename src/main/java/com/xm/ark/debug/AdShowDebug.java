package com.xm.ark.debug;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

/**
 * Debug page that shows an ad by its position id: a splash test screen, a rewarded/full-screen ad on the
 * page, a feed test dialog, and the copy row of the ad SDK's state.
 */
public class AdShowDebug {
    public DebugModel create(Activity activity) {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(new DebugModelItemEdit(new AdShowDebug$1(this)))
                .addItem(new DebugModelItemEdit(new AdShowDebug$2(this, activity)))
                .addItem(new DebugModelItemEdit(new AdShowDebug$3(this, activity)))
                .addItem(new DebugModelItemCopy(new AdShowDebug$4(this)));
    }
}
