package app.ui

import android.view.View
import app.mvp.Presenter
import app.mvp.ViewContract
import com.hjq.toast.ToastUtils

abstract class PresenterFragment<P : Presenter> : BaseFragment(), ViewContract<Any> {

  /**
   * Created on first access rather than at construction, so createPresenter may rely on state set
   * up after the constructor.
   */
  @get:JvmName("presenterValue")
  val presenter: P by lazy { createPresenter() }

  /** The same presenter, for callers that ask for it by function. */
  fun getPresenter(): P = presenter

  fun presenter(): P = presenter

  abstract fun createPresenter(): P

  override fun showMessage(message: String?) {
    ToastUtils.show(message)
  }

  override fun hideLoading() {
    showLoading()
  }

  override fun getLifecycleSubject(): wc.b_2<androidx.lifecycle.Lifecycle.Event> = lifecycleProvider

  override fun postRunnable(runnable: Runnable?) {
    runAfterLoading(runnable)
  }

  override fun clearViewCache() {
    cachedViews.clear()
  }

  private val cachedViews = mutableMapOf<Int, View>()

  /** The view with this id in the fragment's view, kept in cachedViews once found; null before the view exists. */
  open fun findCachedView(id: Int): View? {
    cachedViews[id]?.let { return it }
    val result = view?.findViewById<View>(id) ?: return null
    cachedViews[id] = result
    return result
  }

  /**
   * The view cache is cleared after the base teardown so it never holds views of a destroyed
   * hierarchy.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }
}
