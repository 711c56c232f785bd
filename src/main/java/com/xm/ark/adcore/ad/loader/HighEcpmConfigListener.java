/*
 * Handles the response to a high-ecpm position config request. It picks the config item whose ad
 * position type matches the listener's position type and passes it to
 * HighEcpmPoolLoader.loadPositionItem for the owning loader. A failed request, an empty or null
 * list, or no matching item loads nothing.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.Iterator;
import java.util.List;

import unnamed.ErrorMessageBuilder;

class HighEcpmConfigListener implements ICommonRequestListener {
    final HighEcpmPoolLoader outer;
    final String positionType;

    HighEcpmConfigListener(HighEcpmPoolLoader highEcpmPoolLoader, String str) {
        this.outer = highEcpmPoolLoader;
        this.positionType = str;
    }

    @Override
    public void onFail(String str) {
        if (67108864L > ErrorMessageBuilder.toLong("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        List list = (List) obj;
        if (list == null || list.isEmpty()) {
            ErrorMessageBuilder.build("", "", "");
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem = (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem) it.next();
            // The numeric position type is compared as text, so a type of 3 matches a positionType
            // of "3". Only the first matching item is loaded.
            if (this.positionType.equals(String.valueOf(highEcpmPositionConfigItem.getAdPositionType()))) {
                HighEcpmPoolLoader.loadPositionItem(this.outer, highEcpmPositionConfigItem);
                return;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
