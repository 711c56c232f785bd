/*
 * Backs one switch row on a debug page for a single LogConfigE log category. The row's title is
 * the category name plus its description, and its starting state is read live from LogManagement.
 * Flipping the switch adds or removes the category name in a string set stored through SPUtils,
 * commits it, and then has LogManagement reload its enabled categories from LogConfigPrefs.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashSet;
import java.util.Set;

class ADLogPageDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    /**
     * The category this row controls; its name() is the string kept in the stored set, so saved
     * entries only match while the enum constant names stay the same.
     */
    final LogConfigE logConfigE;

    ADLogPageDebug$1(ADLogPageDebug page, LogConfigE logConfigE) {
        this.logConfigE = logConfigE;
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
        String title = logConfigE.name() + "\n" + logConfigE.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean defaultValue() {
        // The switch starts on unless LogManagement reports this category's value as disabled; it
        // reads manager state, not the stored set.
        boolean enabled = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }

    @Override
    public void onChangeValue(Context context, boolean isNewSwitchOn) {
        Set<String> enableLog = SPUtils.getInstance(StringDecoder.decode(""))
                .getStringSet(StringDecoder.decode(""), null);
        // A missing preference comes back as the null default, so an empty set is used instead.
        if (enableLog == null) {
            enableLog = new HashSet<>();
        }
        // SharedPreferences forbids changing the set returned by getStringSet, so edits go to a
        // fresh copy.
        enableLog = new HashSet<>(enableLog);
        if (isNewSwitchOn) {
            // Set semantics make repeated toggles harmless: adding a present name or removing an
            // absent one changes nothing.
            enableLog.add(logConfigE.name());
        } else {
            enableLog.remove(logConfigE.name());
        }
        // The true flag commits synchronously, so the reload on the next line reads the updated
        // set rather than a pending write.
        SPUtils.getInstance(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), enableLog, true);

        // LogManagement is refreshed from the stored preferences after each change.
        LogManagement.getInstance().initEnableLog(LogConfigPrefs.getEnabledLogConfigs());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
