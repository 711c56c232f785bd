/*
 * Handles edits on a jump-test debug entry whose texts come from the four constructor strings
 * passed to the parent. An edited value is written to the debug log file, after a decoded keyword
 * is replaced with the device Android ID.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$1 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

    InformationEdit$1(String first, String second, String third, String fourth) {
        super(first, second, third, fourth);
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        // Entering the keyword substitutes the device Android ID, read through the given Context.
        if (StringDecoder.decode("").equals(str)) {
            str = Machine.getDeviceAndroidId(context);
        }
        DebugLogFile.appendLine(str);
        ToastUtils.showShort(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always reports success, so any input is accepted.
        return true;
    }
}
