/*
 * Quick-adapter base that holds one optional callback for swipe-menu clicks, given the clicked
 * view, its SwipeMenuLayout and a menu type. Subclasses can override the getter or the internal
 * setter to change how the callback is read or stored.
 */
package com.dalnevia.parent.lib.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

abstract class BaseSwipeMenuAdapter<T, K : BaseViewHolder>(layoutResId : Int, data : MutableList<T>?) : BaseQuickAdapter<T, K>(
    layoutResId, data) {

    @JvmField
    var swipeMenuAction : (( view: View, swipeLayout: SwipeMenuLayout, menuType: Int) -> Unit)? = null

    open fun getSwipeMenuAction(): (( view: View, swipeLayout: SwipeMenuLayout, menuType: Int) -> Unit)? {
        return swipeMenuAction
    }

    /**
     * Public entry point that always goes through the overridable internal setter.
     */
    fun setSwipeMenuAction(action: (( view: View, swipeLayout: SwipeMenuLayout, menuType: Int) -> Unit)?) {
        setSwipeMenuActionInternal(action)
    }

    open fun setSwipeMenuActionInternal(action: (( view: View, swipeLayout: SwipeMenuLayout, menuType: Int) -> Unit)?) {
        swipeMenuAction = action
    }
}
