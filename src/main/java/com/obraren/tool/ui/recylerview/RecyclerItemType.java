/*
 * Contract that lets a list item report its own int type.
 */
package com.obraren.tool.ui.recylerview;

/**
 * 提供列表项类型的接口。
 *
 */
public interface RecyclerItemType {
    int getItemType();
}
