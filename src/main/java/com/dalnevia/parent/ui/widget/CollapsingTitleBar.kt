package com.dalnevia.parent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * 可折叠标题栏: a collapsing toolbar layout whose pinned Toolbar ([toolBar]) carries the back
 * button and the menu.
 */
class CollapsingTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    val toolBar: Toolbar = Toolbar(context)

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.collapseMode = LayoutParams.COLLAPSE_MODE_PIN
        toolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        addView(toolBar, params)
    }

    /** After the menu is inflated: its items show as actions on the bar where there is room. */
    fun setupMenu() {
        val menu = toolBar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }
}
