/*
 * Shows the parent's message screen: a chat list with a header that summarises system notices and
 * school bulletins. Almost every trigger funnels into loadMessageInfo, including view creation,
 * visibility changes, load callbacks, login changes, message codes, confirmed deletes and the
 * "message_refresh" event. loadMessageInfo asks MessagePresenter for data by insId, and the answer
 * returns through showMessageInfo. That method attaches the header once, fills both summary rows
 * and gives the message list to the adapter. For parentRole 1, checkPermissions shows a one-time
 * phone-state explanation and later starts a delayed refresh through startRefreshTimer.
 */
package message

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.widget.MsgView
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.message.MessageInfo
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.ui.widget.TitleBar
import config.AppSettings
import app.config2.ParentSession
import app.AppInitRunnable
import app.config3.PageConfigHolder
import app.dialog2.PermissionDialog
import app.event.StateEvent
import app.ext.eventChannel
import app.util.formatTime
import app.util.parseTime
import app.image.badge.MsgViewBadge
import app.message.adapter.MessageAdapter
import app.mvp.Presenter
import app.rx.applySchedulers
import app.ui.BaseListFragment
import app.util.AppUtils
import app.util.StringUtils
import app.view.setOnClick
import kotlinx.android.synthetic.main.msg_fragment_message.*
import permission.CancelAction
import permission.ConfirmAction
import permission.PermissionResultListener
import permission.PermissionUtils
import qb.i_2
import app.common.y_2
import java.util.Objects
import java.util.concurrent.TimeUnit

@Route(path = "/msg/MessageFragment")
class MessageFragment : BaseListFragment(), MessageView {

    /**
     * Set by startRefreshTimer and never cleared here, so the granted-permission branch of
     * checkPermissions starts the timer at most once per fragment instance. The dialog's confirm
     * path does not check this flag.
     */
    var phonePermissionRequested = false

    /**
     * Inflated against mRecyclerView for its layout params but not attached (false);
     * showMessageInfo later places it in the adapter's header container. mRecyclerView must be
     * non-null on first access.
     */
    private val mHeader: View by lazy {
        LayoutInflater
                .from(hostContext)
                .inflate(
                        R.layout.msg_layout_message_header, mRecyclerView!!,
                        false)
    }

    /**
     * Each header view below is found inside mHeader on first use, so touching any of them
     * inflates the header.
     */
    private val noticeLayout: View by lazy {
        mHeader.findViewById<View>(R.id.mNoticeLayout)
    }

    private val noticeTitleView: AppCompatTextView by lazy {
        mHeader.findViewById<AppCompatTextView>(R.id.mTvNoticeTitle)
    }

    private val noticeContentView: AppCompatTextView by lazy {
        mHeader.findViewById<AppCompatTextView>(R.id.mTvNoticeContent)
    }

    private val noticeTimeView: AppCompatTextView by lazy {
        mHeader.findViewById<AppCompatTextView>(R.id.mTvNoticeTime)
    }

    private val mTvNoticeUnreadCount: MsgView by lazy {
        mHeader.findViewById<MsgView>(R.id.mTvNoticeUnreadCount)
    }

    private val bulletinLayout: View by lazy {
        mHeader.findViewById<View>(R.id.mBulletinLayout)
    }

    private val bulletinTitleView: AppCompatTextView by lazy {
        mHeader.findViewById<AppCompatTextView>(R.id.mTvBulletinTitle)
    }

    private val bulletinContentView: AppCompatTextView by lazy {
        mHeader.findViewById<AppCompatTextView>(R.id.mTvBulletinContent)
    }

    private val bulletinTimeView: AppCompatTextView by lazy {
        mHeader.findViewById<AppCompatTextView>(R.id.mTvBulletinTime)
    }

    private val mTvBulletinUnreadCount: MsgView by lazy {
        mHeader.findViewById<MsgView>(R.id.mTvBulletinUnreadCount)
    }

    override fun getRootLayout(): Any {
        return R.layout.msg_fragment_message
    }

    override fun createPresenter(): Presenter {
        return MessagePresenter(this)
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    override fun createAdapter(): w4.b_2<*, *> {
        return MessageAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(hostContext)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun initData() {
        // The two header rows open the notice and bulletin lists as new fragments through their
        // router paths.
        setOnClick(noticeLayout) {
            addFragment(ARouter.getInstance().build("/msg/NoticeFragment").navigation() as ISupportFragment)
        }
        setOnClick(bulletinLayout) {
            addFragment(ARouter.getInstance().build("/msg/BulletinFragment").navigation() as ISupportFragment)
        }

        (mAdapter!! as MessageAdapter)
                .swipeMenuClickListener = { v: View, menuLayout: SwipeMenuLayout, position: Int ->
                    val item = (mAdapter!! as MessageAdapter).g(position) as MessageItem?
                    if (item != null && v.id == R.id.mTvDelete) {
                        menuLayout.b()
                        val p = presenter as MessagePresenter
                        // The row is not removed locally; it disappears when onDeleteSucceeded
                        // reloads the list after the server confirms. Only a tap on mTvDelete over
                        // an existing item gets here.
                        p.deleteMessage(item.msgId)
                    }
                }

        // Other screens can force a reload by posting to "message_refresh", until this fragment is
        // destroyed.
        eventChannel("message_refresh")
                .observe(this) { loadMessageInfo() }
    }

    override fun onCreateView0(savedInstanceState: Bundle?) {
        // Throws NullPointerException straight away if the fragment delegate is missing, before
        // any data is loaded.
        Objects.requireNonNull(getFragmentDelegate2())
        val session = ParentSession.instance
        val role = session.parentRole

        val titleBar = getTitleBar()
        val menu = titleBar?.toolBar?.menu
        val addressBook = menu?.findItem(R.id.action_address_book)
        // The address-book entry is visible only for parentRole 1; any other role, for example 2,
        // hides it.
        addressBook?.isVisible = role == 1

        loadMessageInfo()
        checkPermissions()
    }

    override fun getToolbarMenuId(): Int {
        return R.menu.menu_message
    }

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    /**
     * Always returns false, so the click counts as unconsumed even when it opens the address book.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_address_book -> {
                addFragment(ARouter.getInstance().build("/msg/AddressBookFragment").navigation() as ISupportFragment)
            }
        }

        return false
    }

    override fun onItemClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
        // A position with no item returns without navigating.
        val item = (mAdapter!! as MessageAdapter).g(position) as MessageItem? ?: return

        // The tapped MessageItem is passed to the chat screen under the key "extra_chat_item".
        val bundle = bundleOf("extra_chat_item" to item)
        val fragment = ARouter.getInstance()
                .build("/msg/ChatFragment")
                .with(bundle)
                .navigation() as ISupportFragment
        addFragment(fragment, 2)
    }

    /**
     * Load-more is disabled above, but if this callback does fire it reloads the whole screen
     * instead of appending.
     */
    override fun onLoadMore(refreshLayout: i_2?) {
        loadMessageInfo()
    }

    fun checkPermissions() {
        val session = ParentSession.instance
        // Only parentRole 1, with the service agreement accepted, gets past these two guards.
        if (session.parentRole != 1) {
            return
        }

        val settings = AppSettings.instance
        if (!settings.isAgreeServiceAgreement) {
            return
        }

        // The phone-state permission explanation is shown only once
        if (settings.showPermissionPhoneStateExplain) {
            // Cancelling does nothing. Confirming builds a y_2 request for READ_PHONE_STATE with a
            // PermissionDialog, and the PermissionResultListener wraps startRefreshTimer.
            AppUtils.showConfirmDialog(
                hostContext,
                "功能权限说明",
                "在您使用消息页面的功能时，需要您自行开启以下权限:",
                "读取设备信息权限:",
                "用于确认您的身份,更好地实现家校沟通功能；方便帮助排查使用中的故障，为您提供实时可靠的一致性服务。",
                "若您不使用本功能,可以选择不开启该权限,不开启权限不影响应用的其他功能使用。您也可以在系统的设置菜单中重新开启权限。",
                "暂不开启",
                "去开启权限",
                onConfirm = ConfirmAction {
                    val startRefresh = {
                        startRefreshTimer()
                    }

                    val dialog = PermissionDialog()
                    val request = y_2(requireActivity())
                    request.b(Manifest.permission.READ_PHONE_STATE)
                    request.c = dialog
                    request.c(PermissionResultListener(startRefresh))
                },
                onCancel = CancelAction {})

            // The flag is cleared as soon as the dialog is requested, whatever the answer. This
            // call then returns without checking whether the permission is already granted.
            settings.showPermissionPhoneStateExplain = false
            return
        }

        // On later calls, the timer starts only when y_2.a over PermissionUtils.phonePermissions
        // is true and this fragment has not started it yet.
        if (y_2.a(hostContext,
                PermissionUtils.phonePermissions) &&
                !phonePermissionRequested) {
            startRefreshTimer()
        }
    }

    /**
     * The flag is set before scheduling so a re-entrant checkPermissions sees it. 180000 ms is 3
     * minutes before RefreshTimerConsumer receives the tick. With the phone-state permission granted, the push
     * service starts here too (AppInitRunnable case 8).
     */
    fun startRefreshTimer() {
        phonePermissionRequested = true
        AppInitRunnable(this, 8).run()
        cl.b_2.l(180000L, TimeUnit.MILLISECONDS)
                .e(lifecycleProvider.c(Lifecycle.Event.ON_DESTROY))
                .applySchedulers()
                .j(RefreshTimerConsumer(this),
                        il.a_2.d,
                        il.a_2.b,
                        il.a_2.c)
    }

    /**
     * Does nothing until the session has valid ids; otherwise buildWelvaLixVo could supply no
     * usable insId.
     */
    fun loadMessageInfo() {
        val session = ParentSession.instance
        if (!session.hasValidIds()) {
            return
        }

        val p = presenter as MessagePresenter
        // insId is read from the session on every load rather than cached in the fragment.
        val bean = session.buildWelvaLixVo()
        p.fetchMessageInfo(bean.insId)
    }

    override fun onDataLoad() {
        loadMessageInfo()
    }

    override fun showMessageInfo(info: MessageInfo) {
        val adapter = mAdapter!! as MessageAdapter
        // mHeader is reused: once it sits in the header container (row 0) it stays there and is only
        // rebound below. Removing row 0 and inserting it again in one pass would hand the list the same
        // container view for the leaving and the coming row, which its removal animation refuses.
        val hvc = adapter.f()

        // The header container is created on first use, then the header view is appended to it
        val headerAdapter = mAdapter!! as MessageAdapter
        val header = mHeader
        if (hvc == 0) {
            if (headerAdapter.h == null) {
                // The container is a vertical LinearLayout that fills the width and wraps its
                // height, so headers stack top to bottom.
                headerAdapter.h = LinearLayout(header.context)
                headerAdapter.h.orientation = LinearLayout.VERTICAL
                headerAdapter.h.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // mHeader is appended after any views already in the container.
            val childCount = headerAdapter.h.childCount
            headerAdapter.h.addView(header, childCount)
            // A row is announced only when mHeader is the container's sole child, which means the
            // container has just gained content. Adding to a non-empty container needs no new row.
            if (headerAdapter.h.childCount == 1) {
                headerAdapter.notifyItemInserted(0)
            }
        }

        // A missing noticeItem or an empty title shows placeholder text. The time view and the
        // badge then keep whatever the previous load set.
        if (info.noticeItem?.noticeTitle.isNullOrEmpty()) {
            noticeTitleView.text = "系统通知"
            noticeContentView.text = "暂无通知"
        } else {
            info.noticeItem?.let { notice ->
                noticeTitleView.text = "系统通知"
                // The notice row shows noticeContent, while the bulletin row below puts
                // bulletinTitle in its content line.
                noticeContentView.text = notice.noticeContent
                if (StringUtils.isNotEmpty(notice.noticeTime)) {
                    val time = notice.noticeTime
                    // A non-empty time is parsed and reformatted for display; an empty time clears
                    // the view.
                    val dt = parseTime(time)
                    val timeString = formatTime(dt)
                    noticeTimeView.text = timeString
                } else {
                    noticeTimeView.text = ""
                }

                val count = notice.noticeUnreadNum
                MsgViewBadge.setBadge(mTvNoticeUnreadCount, count)
            }
        }

        // Follows the same rules as the notice row: placeholders on a missing or empty title, and
        // time and badge left untouched in that case.
        if (info.bulletinItem?.bulletinTitle.isNullOrEmpty()) {
            bulletinTitleView.text = "园区公告"
            bulletinContentView.text = "暂无公告"
        } else {
            info.bulletinItem?.let { bulletin ->
                bulletinTitleView.text = "园区公告"
                bulletinContentView.text = bulletin.bulletinTitle
                if (StringUtils.isNotEmpty(bulletin.bulletinTime)) {
                    val time = bulletin.bulletinTime
                    val dt = parseTime(time)
                    val timeString = formatTime(dt)
                    bulletinTimeView.text = timeString
                } else {
                    bulletinTimeView.text = ""
                }

                val count = bulletin.bulletinUnreadNum
                MsgViewBadge.setBadge(mTvBulletinUnreadCount, count)
            }
        }

        (mAdapter!! as MessageAdapter).n(info.messageList)

        // The total unread count is stored as pageLimit in the shared page config on every
        // successful load.
        PageConfigHolder.configLazy.value.pageLimit = info.unreadCount

        // Each successful render ends by handing StateEvent(9) to xm.c_2.b().f.
        xm.c_2.b().f(StateEvent(9))
    }

    /**
     * Message codes, confirmed deletes and login changes all reload the full screen the same way.
     */
    override fun onMessageCode(code: Int) {
        loadMessageInfo()
    }

    override fun onDeleteSucceeded() {
        loadMessageInfo()
    }

    override fun sendCircleRefresh() {
        setLoading()
    }

    override fun onLoginStateChange() {
        loadMessageInfo()
    }

    /**
     * After the superclass handling, reloads and rechecks permissions for either value of visible.
     */
    override fun M2(visible: Boolean) {
        super.M2(visible)

        loadMessageInfo()
        checkPermissions()
    }
}
