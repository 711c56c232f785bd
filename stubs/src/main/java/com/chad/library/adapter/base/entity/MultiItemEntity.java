package com.chad.library.adapter.base.entity;

/**
 * Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the library is not served):
 * an item that tells its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
