/*
 * Root of the check tree: it builds four child checks in a fixed order and runs them one after
 * another, stopping at the first that returns true. Of the four, only AdVersionCheck overrides
 * runCheck, so the others inherit CheckNode's false.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class CheckManager extends CheckNode {
    private final List<CheckNode> checks = new ArrayList<>();

    private CheckManager() {
        super(null);
        // Each child gets this as its parent, so only the root's CheckNode constructor allocates
        // the item lists.
        checks.add(new EmptyCheckSecond(this));
        checks.add(new EmptyCheckThird(this));
        checks.add(new AdVersionCheck(this));
        checks.add(new EmptyCheckFirst(this));
    }

    /**
     * The only way to get an instance, because the constructor is private.
     */
    public static CheckManager create() {
        CheckManager instance = new CheckManager();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return instance;
    }

    @Override
    public boolean runCheck(Context context) {
        for (CheckNode check : checks) {
            // True means a problem was found, and the remaining checks are skipped.
            if (check.runCheck(context)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
