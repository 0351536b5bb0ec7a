package com.dalnevia.parent.message.home

import android.media.RingtoneManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import c.d0.a.a.e.i_2
import c.s.a.a_2
import com.app.base.lib.AppContext
import core.app.base.lib.account.AccountManager
import app.util.DateUtils
import app.util.StringUtils
import app.view.setOnClick
import com.app.base.message.home.MessagePresenter
import com.app.base.message.home.MessageView
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.app.base.ui.badge.BadgeHelper
import com.app.base.ui.update.UpdateManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.widget.MsgView
import com.dalnevia.parent.R
import com.dalnevia.parent.message.adapter.MessageAdapter
import com.dalnevia.parent.model.message.MessageInfo
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.ui.base.BaseListFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/msg/MessageFragment")
class MessageFragment : BaseListFragment<MessageItem, MessagePresenter, MessageAdapter, LinearLayoutManager>(),
    MessageView {

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun getMenuRes(): Int = R.menu.menu_message

    /**
     * Inflated once against the list without attaching, and then reused across every refresh, so
     * the lazy text views below keep pointing at the same header.
     */
    private val mHeader by lazy { LayoutInflater.from(mContext).inflate(R.layout.msg_layout_message_header, recyclerView, false) }
    private val mNoticeLayout by lazy { mHeader.findViewById<View>(R.id.mNoticeLayout) }
    private val mTvNoticeTitle by lazy { mHeader.findViewById<AppCompatTextView>(R.id.mTvNoticeTitle) }
    private val mTvNoticeContent by lazy { mHeader.findViewById<AppCompatTextView>(R.id.mTvNoticeContent) }
    private val mTvNoticeTime by lazy { mHeader.findViewById<AppCompatTextView>(R.id.mTvNoticeTime) }
    private val mTvNoticeUnreadCount by lazy { mHeader.findViewById<MsgView>(R.id.mTvNoticeUnreadCount) }

    private val mBulletinLayout by lazy { mHeader.findViewById<View>(R.id.mBulletinLayout) }
    private val mTvBulletinTitle by lazy { mHeader.findViewById<AppCompatTextView>(R.id.mTvBulletinTitle) }
    private val mTvBulletinContent by lazy { mHeader.findViewById<AppCompatTextView>(R.id.mTvBulletinContent) }
    private val mTvBulletinTime by lazy { mHeader.findViewById<AppCompatTextView>(R.id.mTvBulletinTime) }
    private val mTvBulletinUnreadCount by lazy { mHeader.findViewById<MsgView>(R.id.mTvBulletinUnreadCount) }

    override fun supportEventBus(): Boolean = true

    /**
     * The whole list comes from one request, so there is no next page to load.
     */
    override fun isEnableLoadMore(): Boolean = false

    override fun createAdapter(): MessageAdapter = MessageAdapter()

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(mContext)

    override fun initPresenter(): MessagePresenter = MessagePresenter(this)

    override fun initRootContainer(): Int? = R.layout.msg_fragment_message

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // A position without an item is ignored; otherwise the whole item goes to the chat screen
        // under "extra_chat_item".
        this.adapter.getItem(i).let { messageItem ->
            if (messageItem == null) return
            startBrotherFragment(
                RouteNavigator.routeWithExtras(
                    "/chat/ChatFragment",
                    "extra_chat_item" to messageItem
                )
            )
        }
    }

    override fun initListener() {
        mNoticeLayout.setOnClick {
            startBrotherFragment(RouteNavigator.route("/notice/NoticeFragment"))
        }
        mBulletinLayout.setOnClick {
            startBrotherFragment(RouteNavigator.route("/bulletin/BulletinFragment"))
        }
        adapter.setSwipeMenuAction { view, swipeMenu, position ->
            val item = adapter.getItem(position) ?: return@setSwipeMenuAction
            when (view.id) {
                R.id.mTvDelete -> {
                    swipeMenu.g()
                    // The row is not removed here; the list is reloaded from the presenter in
                    // deleteMessageSuccess.
                    mPresenter.deleteMessage(item.msgId)
                }
            }
        }
        // Event value 6: play the default notification sound and refresh the list
        a_2.b("message_refresh").a {
            if (it == 6) {
                val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r = RingtoneManager.getRingtone(AppContext.get(), notification)
                r.play()
                autoRefresh()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_address_book) {
            startBrotherFragment(RouteNavigator.route("/msg/AddressBookFragment"))
        }
        // Always falls through to the parent class, so the other menu items are still handled
        // there.
        return super.onMenuItemClick(item)
    }

    override fun onRefresh(refreshLayout: i_2) {
        mPresenter.requestMessages()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The address book entry is only shown for role 1
        val showAddressBook = AccountManager.get().role?.toInt() == 1
        // Each step is null-safe, so if the title bar or menu is not there yet, visibility is
        // simply not set. A null role also hides the entry.
        getTitleBar()?.toolBar?.menu?.findItem(R.id.action_address_book)?.isVisible = showAddressBook
        mPresenter.requestMessages()
    }

    override fun obtainMessageInfoSuccess(messageInfo: MessageInfo) {
        refreshNoticeAndBulletinItem(messageInfo)
        adapter.X(messageInfo.messageList)
        // The unread total is pushed after the header and list have been updated from the same
        // response.
        UpdateManager.setUnreadCount(messageInfo.unreadCount)
    }

    override fun deleteMessageSuccess() {
        mPresenter.requestMessages()
    }

    override fun refreshMessagePage() {
        mPresenter.requestMessages()
    }

    override fun receiveLoginSuccessEvent() {
        autoRefresh()
    }

    /**
     * The argument is not used; any incoming chat message triggers a full reload.
     */
    override fun receiveChatMessage(context: Int) {
        mPresenter.requestMessages()
    }

    /**
     * Reloads each time the fragment is shown again, so counts changed elsewhere are picked up.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mPresenter.requestMessages()
        }
    }

    private fun refreshNoticeAndBulletinItem(msgInfo: MessageInfo) {
        adapter.W()
        adapter.i(mHeader)

        // With a null or empty title only the title and placeholder text are set; the time and
        // badge keep whatever the previous refresh wrote.
        if (msgInfo.noticeItem?.noticeTitle.isNullOrEmpty()) {
            mTvNoticeTitle.text = "系统通知"
            mTvNoticeContent.text = "暂无通知"
        } else {
            msgInfo.noticeItem?.let { noticeItem ->
                mTvNoticeTitle.text = "系统通知"
                mTvNoticeContent.text = noticeItem.noticeContent
                // A blank time clears the field so that an older time from an earlier refresh is
                // not left showing.
                if (StringUtils.isNotEmpty(noticeItem.noticeTime)) {
                    mTvNoticeTime.text = DateUtils.formatTime(DateUtils.parseTime(noticeItem.noticeTime))
                } else {
                    mTvNoticeTime.text = ""
                }
                BadgeHelper.setBadge(mTvNoticeUnreadCount, noticeItem.noticeUnreadNum)
            }
        }

        // Same rule as the notice block: a missing title leaves the time and badge untouched.
        if (msgInfo.bulletinItem?.bulletinTitle.isNullOrEmpty()) {
            mTvBulletinTitle.text = "园区公告"
            mTvBulletinContent.text = "暂无公告"
        } else {
            msgInfo.bulletinItem?.let { bulletinItem ->
                mTvBulletinTitle.text = "园区公告"
                mTvBulletinContent.text = bulletinItem.bulletinTitle
                if (StringUtils.isNotEmpty(bulletinItem.bulletinTime)) {
                    mTvBulletinTime.text = DateUtils.formatTime(DateUtils.parseTime(bulletinItem.bulletinTime))
                } else {
                    mTvBulletinTime.text = ""
                }
                BadgeHelper.setBadge(mTvBulletinUnreadCount, bulletinItem.bulletinUnreadNum)
            }
        }
    }
}
