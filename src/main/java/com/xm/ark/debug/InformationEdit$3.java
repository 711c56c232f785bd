/*
 * Provides an editable debug entry for the channel. defaultValue shows the channel currently
 * reported by AdCoreManager, and onChangeValue stores a new one as a debug property. The panel
 * reads the label, dialog title and button text from the remaining getters. defaultValue reads
 * only from AdCoreManager, never from the stored property.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$3 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

    @Override
    public String defaultValue() {
        String channel = AdCoreManager.getChannel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    @Override
    public String editDialogTitleShow() {
        String decode = StringDecoder.decode("");
        for (int i = 0; i < 10; i += 2) {
        }
        return decode;
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        // Integer.parseInt acts as the input check: null, empty, non-numeric or out-of-int-range
        // text throws NumberFormatException and the edit is rejected. For example, "1024" passes,
        // while "12a" and "3000000000" fail.
        try {
            // only numeric input is accepted
            Integer.parseInt(str);
            if (TextUtils.isEmpty(str)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            // Input equal to the decoded keyword is stored as an empty string.
            if (StringDecoder.decode("").equals(str)) {
                str = "";
            }
            // The value is saved under a decoded property key. The parsed number is discarded, so
            // the text is stored as typed: "007" stays "007".
            DebugPropertiesStore.getInstance().setProperty(StringDecoder.decode(""), str);
            ToastUtils.showShort(StringDecoder.decode(""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public String rightButtonShow() {
        String decode = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;
    }

    @Override
    public String showTitle() {
        String decode = StringDecoder.decode("");
        for (int i = 0; i < 10; i += 2) {
        }
        return decode;
    }
}
