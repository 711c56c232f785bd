/*
 * Base of every check: runCheck returns false by default, meaning no problem. Only a node built
 * with a null parent allocates the two item lists, and child nodes leave both null.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

abstract class CheckNode {

    List<Object> secondaryItems;
    List<Object> primaryItems;

    CheckNode(CheckNode parent) {
        if (parent == null) {
            secondaryItems = new ArrayList<>();
            new ArrayList<>();
            primaryItems = new ArrayList<>();
        }
    }

    public boolean runCheck(Context context) {
        return false;
    }
}
