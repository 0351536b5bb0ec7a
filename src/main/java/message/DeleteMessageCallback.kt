/*
 * Routes the outcome of a delete request: W, given a response, tells the presenter's view that the
 * delete succeeded, and V shows the error text.
 */
package message

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult

class DeleteMessageCallback(private val presenter: MessagePresenter) : c_2<ApiResult<Any>>() {
    override fun W(response: kd.d<ApiResult<Any>>) {
        (presenter.view as MessageView).onDeleteSucceeded()
    }

    override fun V(e: Throwable, msg: String) {
        (presenter.view as MessageView).showMessage(msg)
    }
}
