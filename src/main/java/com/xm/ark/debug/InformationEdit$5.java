/*
 * Provides an editable debug entry for the user id held by the service from
 * AdCoreManager.getInnerBuyService. defaultValue shows the stored id, or the device Android ID
 * when none is set. onChangeValue writes a non-empty id straight back to that same service, so a
 * successful edit shows the next time defaultValue is read.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$5 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

    @Override
    public String defaultValue() {
        String userId = AdCoreManager.getInnerBuyService().getUserId();
        // A null or empty id falls back to the Android ID, read with the app context because this
        // method has no Context parameter.
        if (TextUtils.isEmpty(userId)) {
            String deviceAndroidId = Machine.getDeviceAndroidId(AdCoreManager.getAppContext());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return deviceAndroidId;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    @Override
    public String editDialogTitleShow() {
        String decode = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decode;
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        // Any non-empty text is accepted with no format check; for example, "abc" is saved as the
        // user id.
        if (!TextUtils.isEmpty(str)) {
            AdCoreManager.getInnerBuyService().setUserId(str);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // Empty or null input shows a decoded toast and returns false without touching the stored
        // id.
        ToastUtils.showShort(StringDecoder.decode(""));
        if (!Build.BRAND.equals("noah") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
            return false;
        }
        System.out.println("code to eat roast chicken");
        return false;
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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }
}
