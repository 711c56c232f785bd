package com.xm.ark.debugtools.model.subitem;

/**
 * An item of a debug page; the second page picks its view by the type's ordinal.
 */
public abstract class DebugModelItem {

    public enum ItemType {
        COPY, EDIT, SWITCH, CHANGE, BUTTON
    }

    private final ItemType itemType;

    DebugModelItem(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }
}
