package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.TimeCompat;

/**
 * Keeps when a reward dialog (of any scene) was last shown by itself; the play-end dialog shows only on a day on
 * which no reward dialog was shown by itself.
 */
public class ExtraRewardController {

    private static final String STORE = "extra_reward";
    private static final String KEY_LAST_AUTO_SHOW = "last_auto_show";
    private static volatile ExtraRewardController instance;
    private final SharedPreferences preferences;

    private ExtraRewardController(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    public void recordLastAutoShowRewardDialogTime(String awardCardScene) {
        preferences.edit().putLong(KEY_LAST_AUTO_SHOW, TimeCompat.currentTimeMillis()).apply();
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        return bean != null
                && !TimeCompat.isSameDay(preferences.getLong(KEY_LAST_AUTO_SHOW, 0), TimeCompat.currentTimeMillis());
    }
}
