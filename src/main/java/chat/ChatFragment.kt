/*
 * Shows a conversation with one teacher or expert, loads its history in pages of 20 through
 * ChatPresenter and sends text, image and video messages. The messages live in ChatAdapter's data
 * list, and the page strategy is refreshed from that list after each load or first send. The
 * presenter reports back through the ChatView methods, which replace or append history and update
 * or remove single messages. The partner id is messageItemHolder.teacherId, or expertDataHolder.id
 * when that is 0. Picked media comes back through ImageSelectCallback, and each video's file is
 * held in pendingVideoFiles until its message is updated or deleted.
 */
package chat

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.PermissionInterceptor
import app.listener.DispatchRunnable
import app.CallbackHandler
import app.listener.ChildClickListener
import app.listener.PostRunnable
import app.SwitchRunnable
import app.message.adapter.ChatAdapter
import app.mvp.Presenter
import app.ui.StrategyFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.message.widget.ChatFunctionPanel
import com.dalnevia.parent.message.widget.ChatInputPanel
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.widget.TitleBar
import config.AppSettings
import app.function.ApkInstaller
import app.event.StateEvent
import com.dalnevia.parent.fragmentation.ISupportFragment
import app.util.ToastUtils2
import java.io.File
import kotlinx.android.synthetic.main.msg_fragment_chat.*
import app.adapter.ListItem
import me.jessyan.autosize.utils.AutoSizeUtils
import app.page.PageStrategy
import permission.PermissionRequestListener
import permission.PermissionUtils
import qb.i_2
import router.FragmentRouter
import navigation.RouteLoader
import app.util.StringUtils
import utils.MsgUtils
import app.util.ViewUtils
import widget.PhotoButtonClickListener

@Route(path = "/msg/ChatFragment")
class ChatFragment : StrategyFragment(), ChatView {

    /**
     * Read once on first use; when the argument is missing an empty MessageItem stands in, and the
     * id choice in loadMessages, loadNextPage and addChatItem then rests on its teacherId.
     */
    private val messageItemHolder: MessageItem by lazy {
        arguments?.getParcelable<MessageItem>("extra_chat_item") ?: MessageItem()
    }
    /**
     * Its id is used only when messageItemHolder.teacherId is 0.
     */
    private val expertDataHolder: ExpertDataBean by lazy {
        arguments?.getParcelable<ExpertDataBean>("extra_expert_to_chat") ?: ExpertDataBean()
    }

    /**
     * The cast holds because createAdapter always returns a ChatAdapter.
     */
    private val messageAdapter: ChatAdapter
        get() = mAdapter as ChatAdapter

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isRefreshEnabled(): Boolean = false

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun getToolbarMenuId(): Int = R.menu.menu_report

    /**
     * The report action opens the complaint page, but the method returns false in every case.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_report) {
            start(
                RouteLoader.load(
                    "/student/ComplainFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        return false
    }

    /**
     * Shows the empty view only when the data list is empty and messageAdapter.f() is 0 or less;
     * any other case switches the status layout to state 1.
     */
    override fun updateEmptyState() {
        if (messageAdapter.data.isEmpty() && messageAdapter.f() <= 0) {
            statusLayout!!.showEmpty()
        } else {
            statusLayout!!.switchStatus(1)
        }
    }

    override fun createAdapter(): w4.b_2<*, *> = ChatAdapter()

    /**
     * stackFromEnd keeps a short conversation pinned to the bottom, next to the input panel, with
     * the newest message last.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false)
        layoutManager.stackFromEnd = true
        return layoutManager
    }

    override fun onItemClick(
        adapter: w4.b_2<*, *>?,
        view: View?,
        position: Int
    ) {
        // Does nothing when messageAdapter.g(position) gives null. An image tap opens the viewer
        // with chatModel.message as its only image, and a video tap plays chatModel.videoUrl.
        val chatModel = messageAdapter.g(position) ?: return
        when (view?.id) {
            R.id.mIvChatImg -> {
                start(
                    FragmentRouter.navigate(
                        "/common/common/ImageViewerFragment",
                        MsgUtils.bundleOf("extra_images" to arrayOf(chatModel.message)),
                        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment, 2
                )
            }

            R.id.mIvChatVideo -> {
                start(
                    FragmentRouter.navigate(
                        "/common/VideoPlayerFragment",
                        MsgUtils.bundleOf("extra_url" to chatModel.videoUrl),
                        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment, 2
                )

            }
        }
    }

    override fun createPageStrategy(): ListItem<*> {
        // Paging starts at 1 and currentPage begins there, so a load-more before any data also
        // requests page 1.
        return PageStrategy<ChatItem>().apply {
            startPage = 1
            currentPage = startPage
        }
    }

    /**
     * Uses mChatLayout, so it must run after the layout is inflated. Typed text is sent as a
     * type-1 message.
     */
    override fun initData() {
        mChatLayout.setOnSendButtonClickListener { text ->
            addChatItem(
                MsgUtils.obtainChatItemByContent(
                    text,
                    1
                )
            )
        }
        val chatLayout = mChatLayout
        ViewUtils.setOnClick(
            chatLayout.findViewById<ChatFunctionPanel>(R.id.mChatFunctionPanel).photoButton,
            PhotoButtonClickListener({
                // The chooser offers an image entry and a video entry, and StepDispatcher handles
                // the choice.
                ApkInstaller.showListDialog(
                    hostContext,
                    arrayOf("图片", "视频"),
                    StepDispatcher(this)
                )
                false
            }, chatLayout)
        )
        mChatLayout.onAddCallback = {
            postRunnable(DispatchRunnable(this, 7))
        }
        messageAdapter.e = ChildClickListener(this, 5)
        ToastUtils2.eventOf("message_type").observe(this, CallbackHandler(this, 0))
    }

    override fun getRootLayout(): Any = R.layout.msg_fragment_chat

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input panel and the
        // latest messages stay in view.
        hostContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (StringUtils.isNotEmpty(messageItemHolder.title)) {
            mTitleBar.setTitle("${messageItemHolder.realName}(${messageItemHolder.title})")
        }
        mRecyclerView!!.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // The 14dp bottom padding with clipToPadding off leaves space under the last message while
        // the list can still scroll into the padding.
        val padding = AutoSizeUtils.dp2px(hostContext, 14f)
        mRecyclerView!!.setPadding(0, 0, 0, padding)
        mRecyclerView!!.clipToPadding = false
        ToastUtils2.setupRecyclerView(mRecyclerView)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The first load runs lazily as a refresh, so it asks for startPage.
        loadMessages(true)
    }

    /**
     * A refresh asks for startPage and a load-more asks for currentPage, 20 messages per page, for
     * the partner chosen by the teacherId rule.
     */
    private fun loadMessages(isRefresh: Boolean) {
        val pageStrategy = pageStrategy as PageStrategy<*>
        val page = if (isRefresh) {
            pageStrategy.startPage
        } else {
            pageStrategy.currentPage
        }
        if (messageItemHolder.teacherId == 0) {
            (presenter as ChatPresenter).loadChatInfo(expertDataHolder.id, page, 20, isRefresh)
        } else {
            (presenter as ChatPresenter).loadChatInfo(messageItemHolder.teacherId, page, 20, isRefresh)
        }
    }

    override fun onLoadMore(refreshLayout: i_2?) {
        // Refresh is disabled, so this and onLazyInitView are the only paging entry points.
        loadMessages(false)
    }

    override fun createPresenter(): Presenter = ChatPresenter(this)

    /**
     * Appends the page to the adapter, then copies the whole adapter list into the page strategy
     * with false; an empty page leaves the strategy unchanged.
     */
    override fun showMoreChatInfo(chatInfo: ChatInfo, isRefresh: Boolean) {
        val messages = chatInfo.messageList
        messageAdapter.a(messages)
        if (messages.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (pageStrategy as PageStrategy<ChatItem>).setData(
                messageAdapter.data.toList(), false
            )
        }
    }

    override fun showChatInfo(chatInfo: ChatInfo) {
        val messages = chatInfo.messageList
        // The list is cleared before the new messages are added, so a reload replaces the history
        // instead of appending to it.
        messageAdapter.data = ArrayList()
        messageAdapter.notifyDataSetChanged()
        messageAdapter.a(messages)
        postRunnable(SwitchRunnable(this, 7))
        if (messages.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (pageStrategy as PageStrategy<ChatItem>).setData(
                messageAdapter.data.toList(), true
            )
        }
    }

    /**
     * 1 means image picks and 2 means a video pick; ImageSelectCallback ignores results for any
     * other value.
     */
    var selectMode = 1
    /**
     * Set only in video mode, just before a type-3 message is added. A later video replaces it.
     */
    private lateinit var selectedVideoFileBean: FileBean
    /**
     * Each sent video message paired with its file, so a send result cleans up only its own file.
     */
    private val pendingVideoFiles = ArrayList<Pair<ChatItem, FileBean>>()

    private fun takePendingVideoFile(chatItem: ChatItem): FileBean? {
        // Finds the latest entry whose ChatItem equals the given one and removes it, so each send
        // result uses up at most one file; returns null when nothing matches.
        val entry = pendingVideoFiles.lastOrNull { it.first == chatItem } ?: return null
        pendingVideoFiles.remove(entry)
        return entry.second
    }

    override fun onMessageCode(code: Int) {
        // Any code triggers a reload of the next page; the value itself is ignored.
        loadNextPage()
    }

    override fun onMessageUpdated(chatItem: ChatItem) {
        // Replaces the last equal item. The notify position is offset by messageAdapter.f(): with
        // f() = 1 and index 4, row 5 is redrawn.
        val index = messageAdapter.data.lastIndexOf(chatItem)
        if (index >= 0) {
            messageAdapter.data[index] = chatItem
            messageAdapter.notifyItemChanged(messageAdapter.f() + index)
        }
        val messageType = chatItem.messageType
        if (messageType == 3) {
            val videoFileBean = takePendingVideoFile(chatItem)
            if (videoFileBean != null && videoFileBean.isVideoCompressed
            ) {
                // Only compressed files whose path contains "SiliCompressor" are deleted; every
                // other path is kept.
                if (videoFileBean.path.contains("SiliCompressor")) {
                    deleteFileIfExists(File(videoFileBean.path))
                }
            }
        }
    }

    override fun onMessageDeleted(chatItem: ChatItem) {
        // The video-file cleanup below runs even when the item is no longer in the list.
        val index = messageAdapter.data.lastIndexOf(chatItem)
        if (index >= 0) {
            messageAdapter.m(index)
        }
        val messageType = chatItem.messageType
        if (messageType == 3) {
            val videoFileBean = takePendingVideoFile(chatItem)
            if (videoFileBean != null && videoFileBean.isVideoCompressed
            ) {
                if (videoFileBean.path.contains("SiliCompressor")) {
                    deleteFileIfExists(File(videoFileBean.path))
                }
            }
        }
    }

    internal fun loadNextPage() {
        val pageStrategy = pageStrategy as PageStrategy<*>
        // getNextPage(true) picks the page, and refreshChatInfo is called with the same
        // teacherId-or-expert rule as the other loads.
        val page = pageStrategy.getNextPage(true)
        if (messageItemHolder.teacherId == 0) {
            (presenter as ChatPresenter).refreshChatInfo(expertDataHolder.id, page, 20)
        } else {
            (presenter as ChatPresenter).refreshChatInfo(messageItemHolder.teacherId, page, 20)
        }
    }

    override fun needsEventBus() = true

    override fun onBackPressed(): Boolean {
        val chatLayout = mChatLayout
        // When the add panel is open, back only closes it and the event is consumed; otherwise
        // false lets normal back handling run.
        return chatLayout.findViewById<ChatInputPanel>(R.id.mChatInputPanel).run {
            if (isAddPanelOpen) {
                rotateAddIcon()
                true
            } else {
                false
            }
        }
    }

    /**
     * Runs [action] once storage permission is granted; requires the privacy policy to be accepted first.
     */
    fun requestStoragePermission_(action: () -> Unit) {
        // Already granted runs action at once. With showPermissionMediaExplain set, only the
        // rationale dialog is shown and action is not run here. Otherwise write and read external
        // storage are requested, and PermissionGrantedAction runs action when they are granted.
        if (AppSettings.getInstance().isAgreeServiceAgreement) {
            if (!u9.y_2.a(hostContext, PermissionUtils.storagePermissions)) {
                if (AppSettings.getInstance().showPermissionMediaExplain) {
                    PermissionUtils.showStorageRationale(hostContext, PermissionDeniedAction, PermissionSettingsAction(this))
                } else {
                    val grantedAction = PermissionGrantedAction(action)
                    val interceptor = PermissionInterceptor()
                    val permissions = u9.y_2(B1())
                    permissions.b("android.permission.WRITE_EXTERNAL_STORAGE")
                    permissions.b("android.permission.READ_EXTERNAL_STORAGE")
                    permissions.c = interceptor
                    permissions.c(PermissionRequestListener(grantedAction))
                }
            } else {
                action()
            }
        } else {
            ToastUtils.show("使用本功能需要您首先同意小禾隐私政策！")
        }
    }

    private fun addChatItem(chatItem: ChatItem) {
        // The message is shown before it is sent, so it appears at once. A count of 0 means this
        // is the first message, so the page strategy is seeded: with f() = 0, the item lands at
        // row 0 and the strategy gets that one-item list.
        val count = messageAdapter.data.count()
        messageAdapter.data.add(chatItem)
        messageAdapter.notifyItemInserted(messageAdapter.f() + messageAdapter.data.size - 1)
        messageAdapter.b(1)
        if (count == 0) {
            @Suppress("UNCHECKED_CAST")
            (pageStrategy as PageStrategy<ChatItem>).setData(messageAdapter.data.toList(), false)
        }
        postRunnable(PostRunnable(this, 8))
        // onMessageUpdated and onMessageDeleted later find this same item by equality, so the
        // instance must stay in the list unchanged.
        if (messageItemHolder.teacherId == 0) {
            (presenter as ChatPresenter).sendMessage(hostContext, expertDataHolder.id, chatItem)
        } else {
            (presenter as ChatPresenter).sendMessage(hostContext, messageItemHolder.teacherId, chatItem)
        }
    }

    /**
     * Returns true when the file is missing or is a directory, neither of which is deleted;
     * otherwise returns the result of File.delete.
     */
    private fun deleteFileIfExists(file: File): Boolean {
        return if (file.exists()) {
            if (file.isDirectory) {
                true
            } else {
                file.delete()
            }
        } else true
    }

    override fun j2() {
        mStickyEvent = StateEvent(10)
        super.j2()
    }

    /**
     * Turns picked media into outgoing messages according to selectMode.
     */
    inner class ImageSelectCallback : lh.g_2<ih.a_2> {
        override fun b(result: List<ih.a_2>) {
            if (selectMode == 1) {
                mChatLayout.collapseInputPanel()
                // In image mode every picked item becomes its own type-2 message carrying the file
                // path.
                for (localMedia in result) {
                    val fileBean = simpleTypeOf(localMedia)
                    addChatItem(
                        MsgUtils.obtainChatItemByContent(
                            fileBean?.path.toString(),
                            2
                        )
                    )
                }
            } else if (selectMode == 2) {
                mChatLayout.collapseInputPanel()
                val fileBean = simpleTypeOf(
                    result[0]
                )!!
                selectedVideoFileBean = fileBean
                val videoChatItem = MsgUtils.obtainChatItemByContent(
                    selectedVideoFileBean.path,
                    3
                )
                // The file is registered before addChatItem sends the message, so the later update
                // or delete can find it and clean it up.
                pendingVideoFiles.add(videoChatItem to fileBean)
                addChatItem(videoChatItem)
            }
        }

        override fun a() {
            // Cancelling the picker only logs; no message is created.
            Log.i("TAG", "PictureSelector Cancel")
        }
    }

    /**
     * Returns null for null media. The three date fields all take the same value, and mediaType is
     * set only when one of the eh.a_2 checks matches, otherwise it keeps the FileBean default.
     */
    private fun simpleTypeOf(media: ih.a_2?): FileBean? {
        media ?: return null
        return FileBean().apply {
            title = media.z
            path = media.c
            size = media.x
            dateAdded = media.H
            dateModified = media.H
            dateTaken = media.H
            mimeType = media.a()
            when {
                eh.a_2.k(media.a()) -> mediaType = 1
                eh.a_2.l(media.a()) -> mediaType = 2
            }
            width = media.q
            height = media.r
            duration = media.h
            orderSelection = media.k
            isVideoCompressed = media.p
        }
    }

    companion object {
        const val ZERO_FLAG = 0
    }
}
