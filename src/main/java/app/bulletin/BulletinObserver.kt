/*
 * Delivers a bulletin page to the view along with the refresh flag fixed at construction. A
 * failure only shows its message.
 */
package app.bulletin

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinInfo

class BulletinObserver(private val presenter: BulletinPresenter, private val refresh: Boolean,
                       view: BulletinView) : ViewObserver<ApiResult<List<BulletinInfo>>>(view) {

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as BulletinView).showMessage(msg)
    }

    override fun onSuccess(t: Response<ApiResult<List<BulletinInfo>>>) {
        val list = t.body.data
        // A null data list is dropped, so the view gets no onBulletinsLoaded call at all.
        if (list != null) {
            (presenter.view as BulletinView).onBulletinsLoaded(list, refresh)
        }
    }
}
