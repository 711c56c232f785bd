/*
 * Provides an editable debug entry for the product id that only previews encoding. defaultValue
 * shows the current product id passed through AdCoreManager.encodeString, and onChangeValue shows
 * the encoded form of the typed text in a toast. Nothing is stored, so the product id itself stays
 * unchanged after an edit.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$4 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

    @Override
    public String defaultValue() {
        // The shown value is the encoded product id, not the raw one.
        String encodeString = AdCoreManager.encodeString(AdCoreManager.getProductId());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encodeString;
    }

    @Override
    public String editDialogTitleShow() {
        String decode = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decode;
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        String decode = StringDecoder.decode("");
        try {
            // The typed text is encoded the same way as in defaultValue, so the toast can be
            // compared with the shown value.
            String encodeString = AdCoreManager.encodeString(str);
            StringBuilder sb = new StringBuilder();
            sb.append(decode);
            sb.append(encodeString);
            // The toast text is a decoded prefix followed by the encoded input.
            ToastUtils.showShort(sb.toString());
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (NumberFormatException e) {
            ToastUtils.showShort(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns true after any successful encoding, even though nothing was saved.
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
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decode;
    }
}
