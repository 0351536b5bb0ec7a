/*
 * Builds a list page with a collapsing app bar header. During view setup it fills the header title
 * from getHeaderTitle, sets the title bar text, and links the soft keyboard to the app bar: the
 * bar collapses when a keyboard height is reported and expands when the keyboard closes. N()
 * registers the fragment as an offset listener on the app bar and w1() removes it, so offset
 * logging only happens between those two calls. All views are found through findCachedView, and
 * onDestroyView empties its map so no view from a destroyed hierarchy is handed out.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.mvp.Presenter
import com.google.android.material.appbar.AppBarLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.logDebug
import app.util.hasText
import app.view.click
import w4.b_2
import w4.f_2
import kotlin.math.abs

abstract class AppBarFragment : BaseListFragment(), AppBarLayout.OnOffsetChangedListener {

  abstract fun getHeaderTitle(): String

  override fun initViews(bundle: Bundle?, rootView: View) {
    super.initViews(bundle, rootView)

    rootView.findViewById<AppCompatTextView>(R.id.mTvHeaderTitle)
      .text = getHeaderTitle()

    val actionButtonText: String? = null

    if (actionButtonText.hasText()) {
      val actionButton = rootView.findViewById<AppCompatTextView>(R.id.mTvHeaderActionButton)
      actionButton.text = actionButtonText
      actionButton.click { }
    }

    (findCachedView(R.id.mTitleBar) as TitleBar).setTitle("成长手册")

    val layout1 = findCachedView(R.id.mContentLayout) as SoftInputConstraintLayout

    // The reported height is ignored, so any report collapses the bar. The safe call skips the
    // step while the app bar cannot be found.
    layout1.keyboardHeightListener = { _: Int ->
      val mAppBar = findCachedView(R.id.mAppBar) as AppBarLayout?

      mAppBar?.setExpanded(false)
    }

    val layout2 = findCachedView(R.id.mContentLayout) as SoftInputConstraintLayout

    layout2.keyboardClosedListener = {
      val mAppBar = findCachedView(R.id.mAppBar) as AppBarLayout?

      mAppBar?.setExpanded(true)
    }
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    logDebug("onOffsetChanged appBarLayout = $appBarLayout")

    // Logs the collapsed fraction. For example, a verticalOffset of -150 with a totalScrollRange
    // of 300 gives 0.5.
    logDebug("percent = ${abs(verticalOffset) * 1.0f / appBarLayout.totalScrollRange}")
  }

  override fun N() {
    super.N()

    logDebug("mAppBar = ${findCachedView(R.id.mAppBar) as AppBarLayout?}")

    val mAppBar = findCachedView(R.id.mAppBar) as AppBarLayout?

    mAppBar?.addOnOffsetChangedListener(this)
  }

  override fun w1() {
    supportDelegate
    val mAppBar = findCachedView(R.id.mAppBar) as AppBarLayout?

    mAppBar?.removeOnOffsetChangedListener(this)
  }

  override fun isSwipeBackAllowed(): Boolean = true

  override fun findCachedView(id: Int): View? {
    val cached = viewCache.get(id)

    if (cached != null) {
      return cached
    }

    // A view is stored only when it is found. A lookup before the view exists, or for an id not in
    // the layout, returns null and is tried again on the next call.
    val result = view?.findViewById<View>(id) ?: return null

    viewCache.put(id, result)

    return result
  }

  override fun clearViewCache() {
    viewCache.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  protected var viewCache = mutableMapOf<Int, View>()

  override fun getTitleBar(): TitleBar? = findCachedView(R.id.mTitleBar) as TitleBar?

  override fun getRootLayout(): Any = R.layout.common_fragment_recycler_header_title
}
