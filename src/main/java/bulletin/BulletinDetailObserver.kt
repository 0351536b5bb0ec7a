/*
 * Routes the bulletin request's outcome to the view: a failure shows its message, while a success
 * whose data is null shows nothing at all.
 */
package bulletin

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinDetail
import kd.d
import app.ui.ViewObserver

class BulletinDetailObserver(val presenter: BulletinDetailPresenter, view: BulletinDetailView) :
        ViewObserver<ApiResult<BulletinDetail>>(view) {

    override fun onFailure(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: d<ApiResult<BulletinDetail>>) {
        val detail = response.a.data
        detail?.let { presenter.view.showBulletinDetail(it) }
    }
}
