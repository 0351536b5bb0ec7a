/*
 * Loads this screen's leave records once, after the enter animation ends, and shows them as a
 * plain vertical list. The presenter sends its result back through obtainLeaveRecordSuccess, which
 * hands the list to the adapter. Pull-to-refresh and load-more are both turned off, so that first
 * request is the only load this class starts. Tapping a row opens the detail page with that row's
 * LeaveInfo. When the list has nothing to show, checkList switches the status layout to an
 * empty-state picture and message.
 */
package com.dalnevia.parent.student.attendance.leave.record

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalnevia.parent.lib.ext.updateViewPadding
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import com.dalnevia.parent.R as UiR

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.student.adapter.LeaveRecordAdapter
import com.dalnevia.parent.ui.base.BaseListFragment
import com.dalnevia.parent.ui.widget.TitleBar

import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/leave/LeaveRecordFragment")
class LeaveRecordFragment: BaseListFragment<LeaveInfo, LeaveRecordPresenter, LeaveRecordAdapter, LinearLayoutManager>(),
    LeaveRecordView {


    /**
     * ItemClick
     *
     * @param adapter
     * @param view
     * @param position
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If getItem gives null for this position, the tap does nothing.
        val leaveInfo = this.adapter.getItem(position) ?: return
        // The LeaveInfo goes to the detail route under the key "extra_leave_info". That key string
        // is the only thing linking the two screens.
        startBrotherFragment(RouteNavigator.buildFragmentWithArgs("/leave/LeaveDetailFragment",
            "extra_leave_info" to leaveInfo))
    }

    /**
     * 生成请假记录适配器
     */
    override fun createAdapter(): LeaveRecordAdapter {
        return LeaveRecordAdapter()
    }

    /**
     * 生成线性布局管理器
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     * @param rootView
     */
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // The 10f is in dp and is converted to pixels for the current screen before it becomes the
        // list's top padding.
        recyclerView.updateViewPadding(top = AutoSizeUtils.dp2px(mContext, 10f))
        // With clipping off, rows can scroll up into the 10dp padding instead of being cut at its
        // edge.
        recyclerView.clipToPadding = false
    }

    /**
     * 进入动画结束
     *
     * @param savedInstanceState
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading waits for the enter animation to finish. Because refresh and load-more are
        // disabled, nothing else in this class asks for the records again.
        mPresenter.obtainLeaveRecord()
    }

    /**
     * 返回请假记录成功
     *
     * @param leaveRecord
     */
    override fun obtainLeaveRecordSuccess(leaveRecord: MutableList<LeaveInfo>) {
        adapter.X(leaveRecord)
    }

    /**
     * 是否启用刷新
     */
    override fun isEnableRefresh(): Boolean {
        return false
    }

    /**
     * 是否启用加载更多
     */
    override fun isEnableLoadMore(): Boolean {
        return false
    }

    /**
     * 支持滑动返回
     */
    override fun supportSwipeBack(): Boolean {
        return true
    }

    /**
     * 初始化请假记录Presenter
     */
    override fun initPresenter(): LeaveRecordPresenter {
        return LeaveRecordPresenter(this)
    }

    /**
     * 初始化根布局
     */
    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_leave_record
    }

    /**
     * 得到标题栏
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * 检测列表
     */
    override fun checkList() {
        super.checkList()
        // The empty state needs both conditions: the adapter's data list is empty and adapter.x()
        // is zero or less. In every other case the content is shown. The check runs after the base
        // class's own checkList.
        if (adapter.data.isEmpty() && adapter.x() <= 0) {
            statusLayout.showEmpty(UiR.drawable.ic_empty_0, "真棒！没有请过假哎~")
        } else {
            statusLayout.showContent()
        }
    }
}
