package app

import app.mvp.BaseController

/**
 * Shows a failed request's message on the presenter's screen.
 */
class ShowMessageRunnable(private val presenter: BaseController<*, *>, private val msg: String) : Runnable {
    override fun run() {
        presenter.view.showMessage(msg)
    }
}
