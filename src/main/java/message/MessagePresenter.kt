/*
 * Runs the message screen's two requests against MessageApiImpl and routes each result to a
 * callback that updates the view. Each request passes the view's lifecycleSubject value for
 * ON_DESTROY and applySchedulers before its callback is attached.
 */
package message

import androidx.lifecycle.Lifecycle
import app.config2.ParentSession
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.rx.applySchedulers

class MessagePresenter(view: MessageView) : BaseController<MessageView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return MessageApiImpl()
    }

    fun fetchMessageInfo(insId: Long) {
        (model as MessageApi)
                .fetchMessageInfo(insId)
                .e((view as MessageView).lifecycleSubject.c(Lifecycle.Event.ON_DESTROY))
                .applySchedulers()
                .c(MessageInfoCallback(this, view as MessageView))
    }

    /**
     * Unlike fetchMessageInfo, which is given its insId, deletion reads insId from the session
     * itself.
     */
    fun deleteMessage(msgId: Int) {
        val session = ParentSession.instance
        val bean = session.buildWelvaLixVo()
        (model as MessageApi)
                .deleteMessage(bean.insId, msgId)
                .e((view as MessageView).lifecycleSubject.c(Lifecycle.Event.ON_DESTROY))
                .applySchedulers()
                .c(DeleteMessageCallback(this))
    }
}
