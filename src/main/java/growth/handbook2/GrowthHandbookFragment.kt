/*
 * Shows the growth-handbook list screen on an AppBarFragment with refresh on and load-more off.
 * The overrides supply the adapter, a linear layout manager, the add menu and the empty-state
 * check. initData posts a signal on the growth_handbook event channel. Tapping a row opens the
 * detail screen with that row's t value. The add menu item starts the add screen with request code
 * 7. Whenever the fragment becomes visible again, it resets the header title and starts
 * AppUpdateService for a version check without a toast.
 */
package growth.handbook2

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.Signal
import app.mvp.Presenter
import app.ui.AppBarFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.ui.service.AppUpdateService
import app.util.ToastUtils2
import qb.i_2
import route.ArgsRoutes
import route.Routes
import w4.b_2

@Route(path = "/growth/GrowthHandbookFragment")
class GrowthHandbookFragment :  AppBarFragment(), GrowthHandbookView {

    /**
     * It is assigned in initViews, and onHiddenChanged reads it, so a hidden-state change before
     * initViews would throw for an uninitialized lateinit.
     */
    lateinit var mTvHeaderTitle: AppCompatTextView

    override fun createPresenter(): Presenter {
        return GrowthHandbookPresenter(this)
    }

    override fun isRefreshEnabled(): Boolean = true
    override fun isLoadMoreEnabled(): Boolean = false

    override fun getToolbarMenuId(): Int {
        return R.menu.menu_add
    }

    override fun createAdapter(): b_2<*, *> {
        return GrowthHandbookAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(hostContext)
    }

    override fun onItemClick(adapter: b_2<*, *>?, view: View?, position: Int) {
        // A null row returns early, so no detail screen opens.
        val item = (mAdapter!! as GrowthHandbookAdapter).g(position) ?: return
        addFragment(
            ArgsRoutes.fragment(
                "/growth/GrowthHandbookDetailFragment",
                bundleOf("extra_growth_handbook" to item.t),
                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
            ) as ISupportFragment, 2
        )
    }


    override fun onLoadMore(refreshLayout: i_2?) {   }

    override fun initData() {
        ToastUtils2.eventOf("growth_handbook").post(Signal.instance)
    }

    override fun initViews(bundle: Bundle?, rootView: View) {
        super.initViews(bundle, rootView)
        // requireView throws if the fragment has no view yet, so this relies on initViews running
        // after the view exists.
        mTvHeaderTitle = requireView().findViewById(R.id.mTvHeaderTitle)
        mTvHeaderTitle.text = "成长手册"
    }

    override fun getHeaderTitle(): String {
        return "成长手册"
    }

    // Skips the default initialization of the base class
    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mTvHeaderTitle.text = "成长手册"
            val intent = Intent(hostContext, AppUpdateService::class.java)
            intent.action = "action_check_version"
            intent.putExtra("extra_show_toast", false)
            hostContext.startService(intent)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_add -> {
                // Request code 7 is the code that onFragmentResult checks.
                startForResult(
                    Routes.fragment(
                        "/growth/AddGrowthHandbookFragment",
                        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment, 7
                )
                // Both paths return false, so the click is reported as not consumed even after the
                // add screen starts.
                return false
            }
        }
        return false
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        ToastUtils2.ifResultOk(7, requestCode, resultCode) {}
    }

    override fun updateEmptyState() {
        super.updateEmptyState()
        // The empty state needs both conditions; any other content switches to showStatus(1).
        val isEmpty = (mAdapter!! as GrowthHandbookAdapter).l.isEmpty() && (mAdapter!! as GrowthHandbookAdapter).f() <= 0
        // For example, with l empty but f() returning 1, isEmpty is false and status 1 is shown.
        if(isEmpty) {
            statusLayout!!.showEmpty(R.drawable.ic_empty_0, "暂无成长手册~")
        } else {
            statusLayout!!.showStatus(1)
        }
    }
}
