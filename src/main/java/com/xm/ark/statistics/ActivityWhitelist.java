/*
 * Keeps the set of activity class names registered in this process and checks names against it.
 * Callers get the single instance, which is created on the first getInstance call, register names
 * and then call checkValid. An empty or unregistered name makes checkValid look up a localized
 * message resource formatted with that name.
 */
package com.xm.ark.statistics;

import com.xm.ark.R;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityWhitelist {

    private final Set<String> validNames = new HashSet<>();

    private ActivityWhitelist() {

    }

    private static ActivityWhitelist instance;

    static ActivityWhitelist getInstance() {
        if (instance == null) {
            instance = new ActivityWhitelist();
        }

        return instance;
    }

    /**
     * The backing set holds one copy of each name, so registering the same name twice has no
     * further effect.
     */
    void register(String activityName) {
        this.validNames.add(activityName);
    }

    /**
     * A null or empty name counts as invalid without consulting the set.
     */
    void checkValid(String activityName) {
        final Context context = BaseApplicationProxy.getContext();
        boolean valid = false;
        if (TextUtils.isEmpty(activityName)) {
            valid = false;
        } else {
            valid = validNames.contains(activityName);
        }

        if (!valid) {
            // the formatted message is built but not used further
            context.getResources().getString(R.string.activity_show_invalid_activity, activityName);
        }

    }
}
