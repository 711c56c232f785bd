package com.xm.ark.debugtools.model;

import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One page of the debug tool: its title on the first page, and the items its second page shows.
 */
public class DebugModel {

    private static final AtomicLong nextTag = new AtomicLong();

    public String showTitle;
    private final long debugModelTag = nextTag.incrementAndGet();
    private final List<DebugModelItem> debugModelItems = new ArrayList<>();

    public DebugModel(String showTitle) {
        this.showTitle = showTitle;
    }

    public DebugModel addItem(DebugModelItem item) {
        debugModelItems.add(item);
        return this;
    }

    public long getDebugModelTag() {
        return debugModelTag;
    }

    public List<DebugModelItem> getDebugModelItems() {
        return debugModelItems;
    }
}
