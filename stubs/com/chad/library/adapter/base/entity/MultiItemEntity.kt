// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (not served): a row that names its own item (view) type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
