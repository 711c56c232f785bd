/*
 * Backs one switch row for a single ad source name, used as the title. The switch state is read
 * from and written to the shared flag store ADSourceInterceptDebug.boolPrefs, keyed by that name.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

class ADSourceInterceptDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    final String adSourceName;

    ADSourceInterceptDebug$1(ADSourceInterceptDebug page, String adSourceName) {
        this.adSourceName = adSourceName;
    }

    @Override
    public boolean canClick() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public String showTitle() {
        String title = adSourceName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean defaultValue() {
        // The starting state is the stored flag for this source, so the row reflects the last
        // saved choice.
        boolean flag = ADSourceInterceptDebug.boolPrefs.getFlag(adSourceName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return flag;
    }

    @Override
    public void onChangeValue(Context context, boolean isNewSwitchOn) {
        // The new value is written straight to the flag store. Nothing else is refreshed here, so
        // code that reads the flag sees the change on its next read.
        ADSourceInterceptDebug.boolPrefs.setFlag(adSourceName, isNewSwitchOn);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
