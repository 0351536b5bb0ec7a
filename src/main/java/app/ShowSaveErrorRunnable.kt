package app

import app.baseinfo.BaseInfoPresenter
import app.baseinfo.BaseInfoView

/** Shows why saving the base info failed. */
class ShowSaveErrorRunnable(private val presenter: BaseInfoPresenter, private val msg: String) : Runnable {
    override fun run() {
        (presenter.view as BaseInfoView).showMessage(msg)
    }
}
