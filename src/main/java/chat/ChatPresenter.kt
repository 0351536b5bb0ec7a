/*
 * Loads chat history and sends chat messages for a screen that implements ChatView, forwarding
 * each result to that view. Every request reads insId from ParentSession, goes through the
 * ChatRepository created by createModel, is bound to the view's lifecycle until ON_DESTROY, and
 * passes through RxSchedulers.applySchedulers before an observer is attached. loadChatInfo and
 * refreshChatInfo send the same request and differ only in which view method gets the data.
 */
package chat

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.config2.ParentSession
import app.mvp.BaseController
import app.mvp.BaseApiContract
import app.util.RxSchedulers
import app.ui.ViewObserver
import app.util.ToastUtils2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem
import config.AppConfigurator

class ChatPresenter(view: ChatView) : BaseController<ChatView, BaseApiContract>(view) {

    /**
     * The model is later cast to ChatApi, which holds because ChatRepository implements that
     * interface.
     */
    override fun createModel() = ChatRepository()

    /**
     * Hands the data to showMoreChatInfo along with the caller's refresh flag. A response whose
     * data is null reaches the view not at all.
     */
    fun loadChatInfo(welvaLixId: Int, id: Int, max: Int, refresh: Boolean) {
        // insId is read from the session on every call rather than cached, so a session change
        // applies to the next request.
        val insId = ParentSession.instance.buildWelvaLixVo().insId
        RxSchedulers.applySchedulers(
            (model as ChatApi)
                .loadChatInfo(insId, welvaLixId, id, max)
                .e(view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).c(object : ViewObserver<ApiResult<ChatInfo>>(view) {

                override fun V(e: Throwable, msg: String) {
                    // The error text is shown only when ToastUtils2.isAlive is true for the
                    // application Context stored under the "application" config key; otherwise the
                    // error is dropped.
                    if (ToastUtils2.isAlive(AppConfigurator.configurator.getConfigValue("application") as Context)) {
                        view.showMessage(msg)
                    }
                }

                override fun W(response: kd.d<ApiResult<ChatInfo>>) {
                    response.a.data?.also {
                        this@ChatPresenter.view.showMoreChatInfo(it, refresh)
                    }
                }
            })
    }

    /**
     * Same request as loadChatInfo, but the data replaces the view's content through showChatInfo
     * instead of being appended.
     */
    fun refreshChatInfo(welvaLixId: Int, id: Int, max: Int) {
        val insId = ParentSession.instance.buildWelvaLixVo().insId
        RxSchedulers.applySchedulers(
            (model as ChatApi)
                .loadChatInfo(insId, welvaLixId, id, max)
                .e(view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).c(object : ViewObserver<ApiResult<ChatInfo>>(view) {

                override fun V(e: Throwable, msg: String) {
                    if (ToastUtils2.isAlive(AppConfigurator.configurator.getConfigValue("application") as Context)) {
                        view.showMessage(msg)
                    }
                }

                override fun W(response: kd.d<ApiResult<ChatInfo>>) {
                    response.a.data?.also {
                        this@ChatPresenter.view.showChatInfo(it)
                    }
                }
            })
    }

    /**
     * Unlike the two loaders, this observer is not a ViewObserver and its error branch shows the
     * message with no isAlive check.
     */
    fun sendMessage(context: Context, welvaLixId: Int, chatItem: ChatItem) {
        val insId = ParentSession.instance.buildWelvaLixVo().insId
        RxSchedulers.applySchedulers(
            (model as ChatApi)
                .sendMessage(context, insId, welvaLixId, chatItem)
                .e(view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).c(object : androidx.activity.result.c_2<ApiResult<ChatItem>>() {

                override fun V(e: Throwable, msg: String) {
                    view.showMessage(msg)
                    // On error, the locally added chatItem is handed back to the view to be
                    // removed.
                    view.onMessageDeleted(chatItem)
                }

                override fun W(response: kd.d<ApiResult<ChatItem>>) {
                    response.a.data?.also {
                        // The server's copy lacks the local avatar URL, so it is carried over
                        // before the view gets the item.
                        it.parentHeadUrl = chatItem.parentHeadUrl
                        // The local item takes the server's message text, so both objects agree
                        // when onMessageUpdated replaces it.
                        chatItem.message = it.message
                        view.onMessageUpdated(it)
                    }
                }
            })

    }
}
