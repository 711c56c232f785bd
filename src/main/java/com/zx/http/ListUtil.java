/*
 * Makes a read-only snapshot, so later changes to the source list don't show.
 */
package com.zx.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtil {
    public static <T> List<T> immutableList(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
