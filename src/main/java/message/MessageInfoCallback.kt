/*
 * Hands fetched message info to the presenter's view for display, or shows the error text. A
 * response with null data returns without touching the view, so the screen keeps its previous
 * content.
 */
package message

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.MessageInfo

class MessageInfoCallback(private val presenter: MessagePresenter,
                          view: MessageView) :
        ViewObserver<ApiResult<MessageInfo>>(view) {

    override fun W(response: kd.d<ApiResult<MessageInfo>>) {
        val data: MessageInfo = response.a.data ?: return
        (presenter.view as MessageView).showMessageInfo(data)
    }

    override fun V(e: Throwable, msg: String) {
        (presenter.view as MessageView).showMessage(msg)
    }
}
