/*
 * Provides an editable debug entry for the app version code. defaultValue reads it from
 * IModuleSceneAdService, and onChangeValue saves a numeric replacement as a debug property. The
 * read and the write go to different places: defaultValue reads only from the service and keeps
 * showing its value after an edit.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$6 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {

    @Override
    public String defaultValue() {
        // The version code is turned into text by concatenating it with an empty string.
        String appVersionCode = "" + ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appVersionCode;
    }

    @Override
    public String editDialogTitleShow() {
        String decode = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        // parseInt rejects null, empty, non-numeric and out-of-range text by throwing. For
        // example, "2" passes while "2.1" and "v2" fail; negative numbers such as "-3" pass.
        try {
            // only numeric input is accepted
            Integer.parseInt(str);
            if (TextUtils.isEmpty(str)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            // The text is stored under a decoded key exactly as typed, so "0012" keeps its leading
            // zeros.
            DebugPropertiesStore.getInstance().setProperty(StringDecoder.decode(""), str);
            ToastUtils.showShort(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }

    @Override
    public String rightButtonShow() {
        String decode = StringDecoder.decode("");
        for (int i = 0; i < 10; i += 2) {
        }
        return decode;
    }

    @Override
    public String showTitle() {
        String decode = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;
    }
}
