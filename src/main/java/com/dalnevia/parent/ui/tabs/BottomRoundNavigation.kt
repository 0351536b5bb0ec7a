package com.dalnevia.parent.ui.tabs

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 底部导航栏: NavigationItems in one row along the bottom, one of them selected.
 * setOnItemClick gets (new index, previous index) and returns true to refuse the change.
 */
class BottomRoundNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** height of the tab row (px) */
    val tabHeight: Int = (56 * resources.displayMetrics.density).toInt()

    var selectedIndex: Int = -1
        private set

    private var onItemClick: ((Int, Int) -> Boolean)? = null
    private var onItemReselected: ((Int) -> Unit)? = null

    init {
        if (background == null) setBackgroundColor(Color.WHITE)
    }

    private fun items(): List<NavigationItem> =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<NavigationItem>()

    /** the tab at [index], null when out of range */
    fun getItem(index: Int): NavigationItem? = items().getOrNull(index)

    val itemCount: Int
        get() = items().size

    fun addTab(uncheckedRes: Int, checkedRes: Int, title: CharSequence?): NavigationItem {
        val item = NavigationItem(context, uncheckedRes, checkedRes, title)
        item.id = View.generateViewId()
        item.setOnClickListener { selectTab(items().indexOf(item)) }
        addView(item)
        chainItems()
        return item
    }

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        if (view is NavigationItem) {
            post { chainItems() }
        }
    }

    /** Selects [index] without asking the click listener. */
    fun setDefaultTab(index: Int) {
        val list = items()
        if (index !in list.indices) return
        selectedIndex = index
        list.forEachIndexed { i, item -> item.setChecked(i == index) }
    }

    /** Selects [index] as a tap would: a reselection is reported, a change can be refused. */
    fun selectTab(index: Int) {
        val list = items()
        if (index !in list.indices) return
        if (index == selectedIndex) {
            onItemReselected?.invoke(index)
            return
        }
        val previous = selectedIndex
        if (onItemClick?.invoke(index, if (previous < 0) index else previous) == true) return
        setDefaultTab(index)
    }

    /** selects the tab view [tab] */
    fun selectTab(tab: View) = selectTab(items().indexOf(tab))

    fun setOnItemClick(listener: ((Int, Int) -> Boolean)?) {
        onItemClick = listener
    }

    fun setOnItemReselected(listener: ((Int) -> Unit)?) {
        onItemReselected = listener
    }

    public override fun generateDefaultLayoutParams(): LayoutParams = super.generateDefaultLayoutParams()

    /** Lays the items out as an evenly spread row at the bottom. */
    private fun chainItems() {
        val list = items()
        list.forEachIndexed { i, item ->
            val params = LayoutParams(0, tabHeight)
            params.bottomToBottom = LayoutParams.PARENT_ID
            if (i == 0) params.startToStart = LayoutParams.PARENT_ID else params.startToEnd = list[i - 1].id
            if (i == list.size - 1) params.endToEnd = LayoutParams.PARENT_ID else params.endToStart = list[i + 1].id
            item.layoutParams = params
        }
    }
}
