/*
 * A list page that builds its page strategy once, in initViews, after the base list setup.
 * pageStrategy is lateinit, so reading it before initViews throws. pageViews is emptied when the
 * view is destroyed.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mvp.Presenter
import app.adapter.ListItem
import w4.b_2
import w4.f_2

abstract class StrategyFragment : BaseListFragment() {

  lateinit var pageStrategy: ListItem<*>

  override fun initViews(bundle: Bundle?, rootView: View) {
    super.initViews(bundle, rootView)

    pageStrategy = createPageStrategy()
  }

  abstract fun createPageStrategy(): ListItem<*>

  private val pageViews = mutableMapOf<Int, View>()

  override fun clearViewCache() {
    pageViews.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }
}
