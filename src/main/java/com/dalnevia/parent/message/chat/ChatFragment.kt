/*
 * Runs a one-to-one chat screen: it loads the conversation from ChatPresenter, lists it
 * newest-at-bottom, and sends text, picture and video messages. Each send is added to the list
 * first, and ChatPresenter later reports success or failure through the ChatContract callbacks,
 * which find the matching entry and update it. New incoming messages arrive through an event
 * callback or receiveChatMessage and trigger a fetch whose result is inserted at the top of the
 * list. The picking of media happens in two steps: a permission request, then a picker. The
 * mediaType field is set before the picker opens, and MediaPickerCallback reads it to choose the
 * photo or video branch. Video files are tracked in pendingVideoFiles until their send completes,
 * so that compressed copies can be deleted.
 */
package com.dalnevia.parent.message.chat

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.b0.a.b_2
import c.d0.a.a.e.i_2
import c.i0.a.a.a.a.a_2
import com.dalnevia.parent.common.event.BaseEvent
import app.util.StringUtils
import app.util.ViewUtils
import c.k0.a.common.util.bubbleOffset
import c.k0.a.common.util.copyText
import c.k0.a.common.util.loadPages
import c.k0.a.common.util.scrollToEnd
import c.k0.a.common.util.setupRecycler
import com.dalnevia.parent.R
import c.k0.a.message.factory.ChatItemFactory
import c.k0.a.message.presenter.ChatContract
import c.k0.a.message.presenter.ChatPresenter
import c.k0.a.o.h0
import c.k0.a.o.h1.m
import c.k0.a.o.s0
import com.dalnevia.parent.router.navigation.RouteNavigator
import action.ActionSheet
import c.k0.a.widget.dialog.ActionSheetDialog
import c.k0.a.widget.picker.PictureSelectorAnimations
import com.dalnevia.parent.ui.picture.PictureSelectorLanguage
import c.w.a.e_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.message.adapter.ChatAdapter
import com.dalnevia.parent.message.report.ChatReportFragment
import com.dalnevia.parent.message.widget.ChatBubble
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.msg_fragment_chat.*
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.File

/**
 * 描述　: 单聊会话
 */
@Route(path = "/chat/ChatFragment")
class ChatFragment :
    BaseLoadMoreListFragment<ChatItem, ChatPresenter, ChatAdapter, LinearLayoutManager, a_2<ChatItem>>(),
    ChatContract {

    /**
     * Read lazily from the arguments; when the argument is missing, an empty MessageItem is used,
     * so its teacherId is whatever the default is and the expert id path may be taken instead.
     */
    private val messageItem: MessageItem by lazy { arguments?.getParcelable<MessageItem>("extra_chat_item") ?: MessageItem() }

    /**
     * Consulted only when messageItem.teacherId is 0, as the recipient id for loading, fetching
     * and sending.
     */
    private val expertBean: ExpertDataBean by lazy { arguments?.getParcelable<ExpertDataBean>("extra_expert_to_chat") ?: ExpertDataBean() }

    /**
     * 1 means photo and 2 means video. It is written by choosePhotoInternal or chooseVideoInternal
     * before the picker opens and read when MediaPickerCallback gets its result.
     */
    private var mediaType = 1

    /**
     * Assigned only in the video branch of MediaPickerCallback; reading it before a video has been
     * picked throws.
     */
    private lateinit var selectedVideoFileBean: FileBean

    /**
     * Pairs each outgoing video message with its file, matched by equality in takeVideoFileBean,
     * and removed there so that each file is handled once.
     */
    private val pendingVideoFiles = mutableListOf<Pair<ChatItem, FileBean>>()

    override fun isEnableLoadMore() = false

    override fun initRootContainer(): Int? = R.layout.msg_fragment_chat

    override fun supportSwipeBack(): Boolean = true

    override fun pageStrategy(): a_2<ChatItem> = a_2<ChatItem>().apply { d(1) }

    /**
     * stackFromEnd fills the list from the bottom, so a short conversation sits just above the
     * input bar instead of at the top.
     */
    override fun createLayoutManager() = LinearLayoutManager(mContext).apply { stackFromEnd = true }

    override fun getMenuRes(): Int = R.menu.menu_report

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun createAdapter(): ChatAdapter = ChatAdapter()

    override fun supportEventBus(): Boolean = true

    override fun initPresenter(): ChatPresenter = ChatPresenter(this)

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input bar and
        // the latest messages visible.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The title is replaced only when one exists, producing for example "Li(Teacher)";
        // otherwise the bar keeps its default title.
        if (StringUtils.isNotEmpty(messageItem.title)) {
            mTitleBar.setTitle(messageItem.realName + "(" + messageItem.title + ")")
        }
        recyclerView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 14dp bottom padding, together with clipToPadding false, leaves a gap under the last
        // bubble while rows can still scroll through the padded area.
        ViewUtils.setPadding(recyclerView, 0, 0, 0, AutoSizeUtils.dp2px(mContext, 14f))
        recyclerView.clipToPadding = false
        recyclerView.setupRecycler()
    }

    override fun initListener() {
        // Text goes through the same path as media: a type-1 item is created and handed to
        // sendChatContent.
        mChatLayout.setOnSendButtonClickListener { content ->
            val chatItem = ChatItemFactory.create(content, 1)
            sendChatContent(chatItem)
        }
        mChatLayout.setOnMediaChooserListener {
            // Position 0 starts the photo flow and position 1 the video flow; both ask for
            // permissions first.
            ActionSheet.show(mContext, arrayOf("图片", "视频")) { position ->
                when (position) {
                    0 -> choosePhoto()
                    1 -> chooseVideo()
                }
            }
            false
        }
        // The scroll is posted so it runs after the layout change that triggered it, using the
        // item count at that moment.
        mChatLayout.setOnScrollToBottomListener { post { recyclerView.scrollToEnd(adapter.itemCount) } }
        // A row with no item returns true at once. Only the text bubble builds the copy popup,
        // whose single action copies the message text, shows a toast and calls k() on the dialog.
        // The builder chain is given the bubble, a value from bubbleOffset computed from 56dp and
        // the bubble width, and a value of minus 3dp.
        adapter.d0 { _, view, position ->
            val chatItem = adapter.getItem(position) ?: return@d0 true
            if (view.id == R.id.mTvChatContent) {
                val chatBubble = view.findViewById<ChatBubble>(R.id.mTvChatContent)
                e_2.a_2(mContext)
                        .f(false)
                        .h(bubbleOffset(AutoSizeUtils.dp2px(mContext, 56f), chatBubble.width))
                        .i(-AutoSizeUtils.dp2px(mContext, 3f))
                        .b(chatBubble)
                        .a(ActionSheetDialog(mContext).onAction { dialog ->
                            copyText(mContext, "Acme", chatItem.message)
                            ToastUtils.show("已复制")
                            dialog.k()
                        })
                        .A()
            }
            true
        }
        // 监听事件
        c.s.a.a_2.b("message_type").a { messageType ->
            if (messageType == 5) obtainChatInfoOnReceiveChatMessage()
        }
    }

    /**
     * After opening the report screen, the click is still passed to the base class.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_report) {
            startBrotherFragment(ChatReportFragment())
        }
        return super.onMenuItemClick(item)
    }

    override fun onBackPressedSupport(): Boolean {
        // The chat layout alone decides the result; the base class back handling is not called
        // here.
        return mChatLayout.onBackPressed()
    }

    override fun onDestroy() {
        // The event is sent before super.onDestroy so listeners hear of the exit while the
        // fragment still exists.
        provideBaseEvent(BaseEvent(10))
        super.onDestroy()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first load uses refresh = true; pull-to-refresh, in onRefresh, passes false.
        obtainChatInfo(true)
    }

    override fun onRefresh(refreshLayout: i_2) {
        obtainChatInfo(false)
    }

    private fun obtainChatInfo(refresh: Boolean) {
        // A teacherId of 0 means the chat was opened for an expert, so the expert id is used as
        // the peer.
        if (messageItem.teacherId == 0) {
            mPresenter.loadChatInfo(expertBean.id, pageStrategy.a(refresh), pageStrategy.b(), refresh)
        } else {
            mPresenter.loadChatInfo(messageItem.teacherId, pageStrategy.a(refresh), pageStrategy.b(), refresh)
        }

    }

    /**
     * Always calls pageStrategy.a with true, unlike obtainChatInfo, because it fetches the newest
     * messages rather than older history.
     */
    private fun obtainChatInfoOnReceiveChatMessage() {
        if (messageItem.teacherId == 0) {
            mPresenter.loadNewMessages(expertBean.id, pageStrategy.a(true), pageStrategy.b())
        } else {
            mPresenter.loadNewMessages(messageItem.teacherId, pageStrategy.a(true), pageStrategy.b())
        }
    }

    /**
     * 发送新内容
     */
    private fun sendChatContent(chatItem: ChatItem) {
        //是否初始化
        val setFirstChat = adapter.data == null || adapter.data.isEmpty()
        // The item is shown at once, before the server replies; the result callbacks later locate
        // it again by lastIndexOf.
        adapter.addData(chatItem)
        // Only when the list was empty before this send does the strategy receive the new one-item
        // list.
        if (setFirstChat) pageStrategy.c(adapter.data.toList(), false)
        post { recyclerView.scrollToEnd(adapter.itemCount) }
        if (messageItem.teacherId == 0) {
            mPresenter.sendChat(mContext, expertBean.id, chatItem)
        } else {
            mPresenter.sendChat(mContext, messageItem.teacherId, chatItem)
        }
    }

    /**
     * The messageType argument is ignored, so every notification triggers the same fetch.
     */
    override fun receiveChatMessage(messageType: Int) {
        obtainChatInfoOnReceiveChatMessage()
    }

    override fun obtainChatInfoSuccess(item: ChatInfo, refresh: Boolean) {
        val items = item.messageList
        // Inserting at index 0 places the fetched batch above the rows already shown, keeping
        // older history on top.
        adapter.addData(0, items.toList())
        items.loadPages { pageStrategy.c(adapter.data.toList(), false) }
    }

    override fun obtainChatInfoOnReceiveChatMessageSuccess(item: ChatInfo) {
        val items = item.messageList
        // b0(null) runs before the insert, and the scroll is posted afterwards so the view ends on
        // the latest row.
        adapter.b0(null)
        adapter.addData(0, items.toList())
        post { recyclerView.scrollToEnd(adapter.itemCount) }
        items.loadPages { pageStrategy.c(adapter.data.toList(), true) }
    }

    override fun sendChatContentSuccess(item: ChatItem) {
        // lastIndexOf picks the most recent equal entry, so a repeated identical message updates
        // the newest one. When nothing matches (-1), the list is left as it is.
        val index = adapter.data.lastIndexOf(item)
        if (index >= 0) adapter.setData(index, item)
        // Type 3 is video. The file is deleted only if it was compressed and its path contains
        // "SiliCompressor", so the user's original video is never touched.
        if (item.messageType == 3) {
            val videoFileBean = takeVideoFileBean(item)
            if (videoFileBean != null && videoFileBean.isVideoCompressed) {
                if (videoFileBean.path.contains("SiliCompressor")) {
                    val file = File(videoFileBean.path)
                    deleteFile(file)
                }
            }
        }
    }

    override fun sendChatContentFailure(item: ChatItem) {
        val index = adapter.data.lastIndexOf(item)
        // The index goes to the adapter only when a match exists. The video cleanup below is the
        // same as on success, so the pending entry is removed either way.
        if (index >= 0) adapter.V(index)
        if (item.messageType == 3) {
            val videoFileBean = takeVideoFileBean(item)
            if (videoFileBean != null && videoFileBean.isVideoCompressed) {
                if (videoFileBean.path.contains("SiliCompressor")) {
                    val file = File(videoFileBean.path)
                    deleteFile(file)
                }
            }
        }
    }

    override fun checkList() {
        // Empty is shown only when the data list is empty and adapter.x() is zero or less;
        // otherwise the content is shown.
        if (adapter.data.isEmpty() && adapter.x() <= 0) {
            statusLayout.showEmpty()
        } else {
            statusLayout.showContent()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val chatItem = this.adapter.getItem(position) ?: return
        when (view.id) {
            R.id.mIvChatImg -> {
                // For picture items the message field holds the image location, because media
                // items are created from the file path, so it is passed as a one-element array.
                val arguments = RouteNavigator.create("/account/common/ImageViewerFragment", "extra_images" to arrayOf(chatItem.message))
                startBrotherFragment(arguments)
            }
            R.id.mIvChatVideo -> {
                val arguments = RouteNavigator.create("/video/VideoPlayerFragment", "extra_url" to chatItem.videoUrl)
                startBrotherFragment(arguments)
            }
        }
    }

    inner class MediaPickerCallback : m<c.k0.a.o.d1.a_2> {
        override fun a(result: MutableList<c.k0.a.o.d1.a_2>) {
            // Depends on mediaType having been set by the chooser that opened this picker; a value
            // other than 1 or 2 does nothing.
            when (mediaType) {
                1 -> {
                    mChatLayout.resetInputBar()
                    result.forEach { localMedia ->
                        val fileBean = localMedia2FileBean(localMedia)
                        // Each picked picture becomes its own type-2 message, sent in the order
                        // the result list gives.
                        val chatItem = ChatItemFactory.create(fileBean?.path.toString(), 2)
                        sendChatContent(chatItem)
                    }
                }
                2 -> {
                    mChatLayout.resetInputBar()
                    // The bean is recorded against its chat item because sendChatContentSuccess and
                    // sendChatContentFailure read it later to clean up the compressed file.
                    selectedVideoFileBean = localMedia2FileBean(result[0])!!
                    // Only the first result is used, and !! throws if it converts to null.
                    val chatItem = ChatItemFactory.create(selectedVideoFileBean.path, 3)
                    pendingVideoFiles.add(chatItem to selectedVideoFileBean)
                    sendChatContent(chatItem)
                }
            }
        }

        override fun onCancel() {
            Log.i("TAG", "PictureSelector Cancel")
        }
    }

    fun choosePhoto() {
        // Requests storage and phone-state permissions. Both denial callbacks pass the denied
        // list, a message and two button labels to scope.a. The picker opens only when allGranted
        // is true, so a partial grant does nothing.
        b_2.a(this)
                .b("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE")
                .f { scope, deniedList ->
                    scope.a(deniedList, "Acme需要您同意存储权限才能使用", "去授权", "暂不授权,继续使用")
                }
                .g { scope, deniedList ->
                    scope.a(deniedList, "您需要去设置当中同意读取存储权限", "去授权", "暂不授权,继续使用")
                }
                .h { allGranted, _, _ ->
                    if (allGranted) choosePhotoInternal()
                }
    }

    /**
     * mediaType must be set before the picker opens, because the callback reads it later.
     */
    private fun choosePhotoInternal() {
        mediaType = 1
        // The 9 and 4 become maxSelectNum and maxVideoSelectNum, which showMediaPicker passes to u
        // and e.
        showMediaPicker(c.k0.a.o.a1.a_2.w(), 9, 4)
    }

    fun chooseVideo() {
        // Uses the same permission flow as choosePhoto; only the granted branch differs.
        b_2.a(this)
                .b("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE")
                .f { scope, deniedList ->
                    scope.a(deniedList, "Acme需要您同意存储权限才能使用", "去授权", "暂不授权,继续使用")
                }
                .g { scope, deniedList ->
                    scope.a(deniedList, "您需要去设置当中同意读取存储权限", "去授权", "暂不授权,继续使用")
                }
                .h { allGranted, _, _ ->
                    if (allGranted) chooseVideoInternal()
                }
    }

    private fun chooseVideoInternal() {
        mediaType = 2
        showVideoMediaPicker(c.k0.a.o.a1.a_2.y())
    }

    /**
     * Removing the pair means a second call for the same item returns null, so a file cannot be
     * handled twice.
     */
    private fun takeVideoFileBean(item: ChatItem): FileBean? {
        val index = pendingVideoFiles.indexOfFirst { it.first == item }
        return if (index >= 0) pendingVideoFiles.removeAt(index).second else null
    }

    /**
     * Returns true when there is nothing to delete (the path is missing or is a directory);
     * otherwise it returns File.delete's result, which callers ignore.
     */
    private fun deleteFile(file: File): Boolean {
        return if (file.exists() && !file.isDirectory) {
            file.delete()
        } else true
    }

    /**
     * 本地媒体对象转文件对象
     */
    private fun localMedia2FileBean(localMedia: c.k0.a.o.d1.a_2?): FileBean? {
        // A null input gives null, which the video branch of MediaPickerCallback turns into an
        // exception through !!.
        localMedia ?: return null
        return FileBean().apply {
            title = localMedia.p()
            path = localMedia.D()
            size = localMedia.E()
            // All three date fields take the same l() value.
            dateAdded = localMedia.l()
            dateModified = localMedia.l()
            dateTaken = localMedia.l()
            mimeType = localMedia.u()
            if (c.k0.a.o.a1.a_2.m(localMedia.u())) {
                mediaType = 1
            } else if (c.k0.a.o.a1.a_2.n(localMedia.u())) {
                mediaType = 2
            }
            width = localMedia.width
            height = localMedia.height
            duration = localMedia.o()
            orderSelection = localMedia.B()
            isVideoCompressed = localMedia.O()
        }
    }

    // 配置并打开图片选择
    private fun showMediaPicker(mimeType: Int, maxSelectNum: Int, maxVideoSelectNum: Int) {
        // Most of this chain matches showVideoMediaPicker. The differences are r(true), y(2),
        // g(true), and the presence of u and n, which receive the caller's limits and a fixed
        // flag.
        h0.a(this)
                .h(mimeType)
                .d(PictureSelectorLanguage.getDefault())
                .E(s0.picture_WeChat_style_yuya)
                .A(PictureSelectorAnimations.getWindowAnimation())
                .z(PictureSelectorAnimations.getOutputAnimation())
                .B(c.k0.a.o.n1.d_2.a())
                .s(true)
                .r(true)
                .m(true)
                .C(-1)
                .j(true)
                .u(maxSelectNum)
                .v(1)
                .e(maxVideoSelectNum)
                .t(30)
                .p(true)
                .a(!c.k0.a.o.p1.l.a())
                .l(false)
                .y(2)
                .q(false)
                .n(true)
                .o(true)
                .g(true)
                .i(false)
                .h(false)
                .c(MediaPickerCallback())
    }

    // 配置并打开视频选择
    private fun showVideoMediaPicker(mimeType: Int) {
        // Unlike the photo picker, this one fixes e at 4, omits u and n, and passes r(false), y(1)
        // and g(false). A new MediaPickerCallback is attached on each call.
        h0.a(this)
                .h(mimeType)
                .d(PictureSelectorLanguage.getDefault())
                .E(s0.picture_WeChat_style_yuya)
                .A(PictureSelectorAnimations.getWindowAnimation())
                .z(PictureSelectorAnimations.getOutputAnimation())
                .B(c.k0.a.o.n1.d_2.a())
                .s(true)
                .r(false)
                .m(true)
                .C(-1)
                .j(true)
                .v(1)
                .e(4)
                .t(30)
                .p(true)
                .a(!c.k0.a.o.p1.l.a())
                .l(false)
                .y(1)
                .q(false)
                .o(true)
                .g(false)
                .i(false)
                .h(false)
                .c(MediaPickerCallback())
    }

}
