/*
 * Handles edits on a jump-test debug entry, logging the entered value to the debug log file and
 * confirming with a toast. Two inputs are rewritten first: a decoded keyword becomes the device
 * Android ID, and empty input becomes a generated value.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$2 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

    InformationEdit$2(String first, String second, String third, String fourth) {
        super(first, second, third, fourth);
    }

    @Override
    public boolean onChangeValue(Context context, String str) {
        String decode = StringDecoder.decode("");
        if (decode.equals(str)) {
            str = Machine.getDeviceAndroidId(context);
        } else if (TextUtils.isEmpty(str)) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(System.currentTimeMillis());
            str = sb.toString();
        }
        DebugLogFile.appendLine(str);
        ToastUtils.showShort(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always reports success once the value is logged.
        return true;
    }
}
