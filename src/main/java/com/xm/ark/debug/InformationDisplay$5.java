/*
 * Wraps a fixed title and value in a read-only debug entry, so callers can show any precomputed
 * pair of strings. Both are set once in the constructor and returned unchanged.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$5 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final String val$defaultValueText;
    final String val$showTitleText;

    /**
     * The first argument is the shown value and the second is the title; swapping them swaps what
     * the panel shows.
     */
    InformationDisplay$5(String str, String str2) {
        this.val$defaultValueText = str;
        this.val$showTitleText = str2;
    }

    @Override
    public String defaultValue() {
        String str = this.val$defaultValueText;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    @Override
    public String showTitle() {
        String str = this.val$showTitleText;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }
}
