// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (not served): a list row that tells its item (view) type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
