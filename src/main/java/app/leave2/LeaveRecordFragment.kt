package app.leave2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.function.Router
import app.util.RxSchedulers
import app.ui.BaseListFragment
import app.util.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_leave_record.*
import me.jessyan.autosize.utils.AutoSizeUtils
import w4.b_2

@Route(path = "/mireRix/LeaveRecordFragment")
class LeaveRecordFragment : BaseListFragment(), LeaveRecordView {

    override fun getRootLayout(): Any = R.layout.stu_fragment_leave_record

    override fun createPresenter() = LeaveRecordPresenter(this)

    override fun createAdapter(): b_2<*, *>? {
        return LeaveRecordAdapter()
    }

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun isSwipeBackAllowed(): Boolean {
        return true
    }


    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        // The 10dp top padding together with clipToPadding = false lets items scroll through the
        // gap instead of being clipped at it.
        ViewUtils.setPadding(
            mRecyclerView!!,
            top = AutoSizeUtils.dp2px(requireContext(), 10f)
        )
        mRecyclerView!!.clipToPadding = false
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        (presenter as LeaveRecordPresenter).run {
            // The fetch is tied to ON_DESTROY of the view's lifecycle provider, and results reach
            // the view through LeaveRecordObserver. The presenter, model and view casts throw if
            // those types change.
            RxSchedulers.applySchedulers(
                (model as LeaveRecordModel).fetchLeaveRecords()
                    .e((view as LeaveRecordView).getLifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
            ).c(LeaveRecordObserver(this, view as LeaveRecordView))
        }
    }

    override fun updateEmptyState() {
        super.updateEmptyState()
        val isNodata = mAdapter!!.l.isEmpty() && mAdapter!!.f() <= 0
        if (isNodata) {
            statusLayout!!.showEmpty(
                R.drawable.ic_empty_0
                , "真棒！没有请过假哎~"
            )
        } else {
            statusLayout!!.showStatus(1)
        }
    }

    override fun onItemClick(adapter: b_2<*, *>?, view: View?, position: Int) {
        // A null item at the position does nothing. The cast to ISupportFragment throws if the
        // route resolves to another type.
        val leaveInfo = mAdapter!!.g(position) as LeaveInfo? ?: return

        addFragment(
            Router.navigation(
                "/mireRix/LeaveDetailFragment",
                bundleOf(
                    Pair(
                        "extra_leave_info",
                        leaveInfo
                    )
                )
            ) as ISupportFragment
            , 2
        )
    }

    override fun showLeaveRecords(records: List<LeaveInfo>) {
        (mAdapter!! as LeaveRecordAdapter).apply {
            // When records is the adapter's own list, clearing it first would empty it before
            // addAll, so the copy is skipped.
            if (l !== records) {
                l.clear()
                l.addAll(records)
            }
        }.notifyDataSetChanged()
    }
}
