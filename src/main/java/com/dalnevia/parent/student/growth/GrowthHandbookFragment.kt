/*
 * Shows the current account's growth handbook as a list of section beans, under a header title
 * built from the account's baby name. Each load asks the presenter for the handbook by the
 * account's parentId. When there is no current account, no request is sent. The list reloads after
 * the enter animation, on a "growth_handbook" bus message equal to "ok", each time the fragment is
 * shown again, on pull-to-refresh, and when the add screen opened from the menu returns. Results
 * replace the adapter's data through obtainGrowthHandbookSuccess, and checkList picks between the
 * empty state and the content. Tapping a child view of an item opens that entry's detail page.
 */
package com.dalnevia.parent.student.growth

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.refresh.widget.layout.api.RefreshPanel
import com.event.bus.MessageBus
import core.app.base.lib.account.AccountManager
import com.dalnevia.parent.lib.ext.checkFragmentResult
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import com.dalnevia.parent.R as UiR

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.model.mine.GrowthHandbookSectionBean
import com.dalnevia.parent.student.adapter.GrowthHandbookAdapter
import com.dalnevia.parent.ui.base.RecyclerHeaderTitleFragment
import com.dalnevia.parent.ui.service.AppUpdateService

@Route(path = "/growth/GrowthHandbookFragment")
class GrowthHandbookFragment : RecyclerHeaderTitleFragment<GrowthHandbookSectionBean, GrowthHandbookPresenter,
        GrowthHandbookAdapter, LinearLayoutManager>(), GrowthHandbookView {

    /**
     * 检测列表
     */
    override fun checkList() {
        super.checkList()
        // Shows the empty state only when the adapter's data is empty and adapter.x() is zero or
        // less. Otherwise the content is shown.
        if (adapter.data.isEmpty() && adapter.x() <= 0) {
            statusLayout.showEmpty(UiR.drawable.ic_empty_0, "暂无成长手册~")
        } else {
            statusLayout.showContent()
        }
    }

    /**
     * 获取标题
     */
    override fun getHeaderTitle(): String {
        val account = AccountManager.instance().currentAccount()
        // When there is no current account, Kotlin writes the text "null" into the template, so
        // the title still ends in the "的成长手册" suffix.
        return "${account?.babyRealName}的成长手册"
    }

    /**
     * 获取menuRes
     */
    override fun getMenuRes(): Int {
        // The add item in this menu is handled in onMenuItemClick.
        return R.menu.menu_add
    }

    /**
     * 生成成长手册适配器
     */
    override fun createAdapter(): GrowthHandbookAdapter {
        return GrowthHandbookAdapter()
    }

    /**
     * 生成线性布局管理器
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        super.initListener()
        // Only the "ok" message triggers a reload; any other value on this channel is ignored.
        // The observer goes with the view, so none is left behind when the view is destroyed.
        MessageBus.channel("growth_handbook").observe(viewLifecycleOwner) { value ->
            if (value == "ok") {
                // The account is read when the message arrives, so the reload uses whichever
                // account is current at that moment.
                val account = AccountManager.instance().currentAccount()
                account?.run {
                    mPresenter.obtainGrowthHandbook(parentId)
                }
            }
        }
    }

    /**
     * 进入动画结束
     *
     * @param savedInstanceState
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        val account = AccountManager.instance().currentAccount()
        // With no current account, run is skipped and nothing is requested.
        account?.run {
            mPresenter.obtainGrowthHandbook(parentId)
        }
    }

    /**
     * 返回成长手册成功
     *
     * @param growthHandbooks
     */
    override fun obtainGrowthHandbookSuccess(growthHandbooks: MutableList<GrowthHandbookSectionBean?>) {
        // The full handbook list goes to adapter.X; there is no append path because load-more is
        // off.
        adapter.X(growthHandbooks)
    }

    /**
     * 是否启用刷新
     */
    override fun isEnableRefresh(): Boolean {
        // Refresh is on and load-more is off, since each request fetches the whole handbook for
        // one parentId with no page number.
        return true
    }

    /**
     * 是否启用加载更多
     */
    override fun isEnableLoadMore(): Boolean {
        return false
    }

    /**
     * 初始化成长手册Presenter
     */
    override fun initPresenter(): GrowthHandbookPresenter {
        return GrowthHandbookPresenter(this)
    }

    /**
     * 隐藏已更改
     *
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again triggers a version check and a fresh load, in addition to the
        // load after the enter animation.
        if (!hidden) {
            checkVersion()
            val account = AccountManager.instance().currentAccount()
            account?.run {
                mPresenter.obtainGrowthHandbook(parentId)
            }
        }
    }

    /**
     * 检查版本
     */
    private fun checkVersion(toToast: Boolean = false) {
        // The same check-version request as on the evaluation screen. Its only caller here uses
        // the default, so it never asks for a toast.
        val intent = Intent(mContext, AppUpdateService::class.java)
        intent.action = "action_check_version"
        intent.putExtra("extra_show_toast", toToast)
        mContext.startService(intent)
    }

    /**
     * 选项菜单项选择
     *
     * @param item
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // item may be null. Only action_add is handled, and the base class's result is returned in
        // every case.
        if (item?.itemId == R.id.action_add) {
            // The request code 0x07 equals 7, which is the value onFragmentResult checks against.
            // Changing one without the other stops the reload after adding.
            startBrotherFragmentForResult(RouteNavigator.buildFragment("/growth/AddGrowthHandbookFragment"), 0x07)
        }
        return super.onMenuItemClick(item)
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    override fun onRefresh(refreshLayout: RefreshPanel) {
        // super.onRefresh runs first. The reload below needs a current account.
        super.onRefresh(refreshLayout)
        val account = AccountManager.instance().currentAccount()
        account?.run {
            mPresenter.obtainGrowthHandbook(parentId)
        }
    }

    /**
     * ItemChildClick
     *
     * @param adapter
     * @param view
     * @param position
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // this.adapter is used instead of the parameter because the parameter is star-projected;
        // the typed adapter gives back a GrowthHandbookSectionBean.
        val growthHandbookSectionBean = this.adapter.getItem(position) ?: return
        // The bean's t is what gets passed under "extra_growth_handbook", not the bean itself.
        startBrotherFragment(RouteNavigator.buildFragmentWithArgs("/growth/GrowthHandbookDetailFragment",
            "extra_growth_handbook" to growthHandbookSectionBean.t))
    }

    /**
     * 片段结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The reload runs only when checkFragmentResult accepts these codes against 7, the same
        // code used when the add screen was opened.
        checkFragmentResult(7, requestCode, resultCode) {
            val account = AccountManager.instance().currentAccount()
            account?.run {
                mPresenter.obtainGrowthHandbook(parentId)
            }
        }
    }
}
