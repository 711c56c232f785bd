package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // Look up the toast's internal TN object and its handler via reflection
        try {
            sField_TN = Toast.class.getDeclaredField(StringDecoder.decode(""));
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField(StringDecoder.decode(""));
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void hook(Toast toast) {
        // Replace the TN handler with a wrapper that guards its message handling
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new Api25ToastTnSafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
