/*
 * Passes non-null response data to the view's showIndexImage and silently drops null data; errors
 * are shown only as their message through the view.
 */
package app.develop

import com.dalnevia.parent.model.ApiResult
import app.ui.ViewObserver

class DevelopIndexSubscriber(private val presenter: DevelopIndexPresenter, view: DevelopIndexView) : ViewObserver<ApiResult<Any>>(view) {
    override fun onNext(response: kd.d<ApiResult<Any>>) {
        val content =  response.a.data
        if(content != null)
         presenter.view.showIndexImage(content)
    }

    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }
}
