package app

import app.mvp.BaseController

/**
 * Shows a failed comment request's message on the presenter's screen; [tag] tells which
 * request failed.
 */
class CommentErrorRunnable(private val presenter: BaseController<*, *>, private val msg: String, val tag: Int) : Runnable {
    override fun run() {
        presenter.view.showMessage(msg)
    }
}
