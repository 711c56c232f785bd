/*
 * Process-wide store of debug pages. It keeps a list in insertion order for the first page's grid
 * and a map keyed by each model's debug tag for lookup by the second page. addModel and
 * removeModel change both together so the two stay in step. Callers share the single instance
 * returned by getInstance.
 */
package com.xm.ark.debugtools;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebugModelRepository {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile DebugModelRepository instance;

    private List<DebugModel> models;
    private HashMap<Long, DebugModel> modelsByTag;

    public static DebugModelRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugModelRepository.class) {
                if (instance == null) {
                    instance = new DebugModelRepository(context);
                }
            }
        }
        DebugModelRepository result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private DebugModelRepository(Context context) {
        // The application context is fetched but not kept, so the repository holds no context.
        context.getApplicationContext();
        models = new ArrayList<>();
        modelsByTag = new HashMap<>();
    }

    public DebugModel getModel(long tag) {
        // Returns null for any tag that was never added or has been removed.
        if (modelsByTag.containsKey(tag)) {
            DebugModel model = modelsByTag.get(tag);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return model;
        }
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    /**
     * Returns the live list rather than a copy, so a holder such as the grid adapter sees later
     * additions and removals.
     */
    public List<DebugModel> getModels() {
        List<DebugModel> models = this.models;
        for (int i = 0; i < 10; i++) {}
        return models;
    }

    /** Takes a page off the list (a caller that lists its pages again takes its earlier ones off first). */
    public void removeModel(DebugModel model) {
        models.remove(model);
        // Removal by key drops whatever is stored under this tag, even if another model with the
        // same tag replaced this one in the map.
        modelsByTag.remove(model.getDebugModelTag());
    }

    public void addModel(DebugModel model) {
        models.add(model);
        // A second model with the same tag replaces the first in the map, but both stay in the
        // list.
        modelsByTag.put(model.getDebugModelTag(), model);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
