/*
 * Adds a status layout to swipe-back pages. initViews stores the MultipleStatusLayout from the
 * root view and only then calls setupRetry, because setupRetry dereferences it with !!. Messages
 * are shown as toasts, and when no network is available the layout switches to a no-network empty
 * state. hideLoading switches to status 3, and postRunnable switches to status 1 but only while
 * the network is available.
 */
package app.ui

import android.os.Bundle
import android.view.View
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.MultipleStatusLayout
import network.isNetworkAvailable

/** 增加多种状态显示页面处理，网络因为问题没有数据时显示无数据页面，显示一个文案 **/
abstract class StatusFragment : BaseSwipeBackFragment() {

  var statusLayout: MultipleStatusLayout? = null

  override fun initViews(bundle: Bundle?, rootView: View) {
    val vStatus = rootView.findViewById<MultipleStatusLayout>(R.id.mStatusLayout)
    statusLayout = vStatus
    setupRetry()
  }

  override fun showMessage(message: String?) {
    ToastUtils.show(message)
    if (!hostContext.isNetworkAvailable()) {
      statusLayout?.showEmpty(R.drawable.ic_no_network, hostContext.getString(R.string.empty_title3))
    }
  }

  /** A page may subscribe before its view exists (in onCreate); there is no layout to switch yet. */
  override fun hideLoading() {
    statusLayout?.switchStatus(3)
  }

  open fun setupRetry() {
    statusLayout!!.setOnRetry {

    }
  }

  override fun postRunnable(runnable: Runnable?) {
    if (hostContext.isNetworkAvailable()) {
      statusLayout!!.switchStatus(1)
    }
  }

  override fun clearViewCache() {
    cachedViews2.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  private val cachedViews2 = mutableMapOf<Int, View>()
}
