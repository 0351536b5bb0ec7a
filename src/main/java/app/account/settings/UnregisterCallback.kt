/*
 * Maps an unregister request's result to the view: success calls onUnregisterSuccess and any error
 * calls onUnregisterFailed, both through presenter.view cast to AccountSettingView.
 */
package app.account.settings

import app.network.Response
import app.ui.ViewObserver

internal class UnregisterCallback(
    private val presenter: AccountSettingPresenter,
    view: AccountSettingView,
) : ViewObserver<Any>(view) {

    override fun onSuccess(response: Response<Any>) {
        (presenter.view as AccountSettingView).onUnregisterSuccess()
    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as AccountSettingView).onUnregisterFailed()
    }
}
