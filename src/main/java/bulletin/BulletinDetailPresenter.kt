/*
 * Loads a bulletin detail. It reads insId from the current ParentSession, requests the detail
 * through its BulletinDetailApi model, and passes the response to a BulletinDetailObserver bound
 * to this presenter's view.
 */
package bulletin

import androidx.lifecycle.Lifecycle
import app.config2.ParentSession
import app.mvp.BaseController
import app.mvp.BaseApiContract
import app.util.RxSchedulers

class BulletinDetailPresenter(view: BulletinDetailView) : BaseController<BulletinDetailView, BaseApiContract>(view) {

    override fun createModel(): BulletinDetailApi {
        return BulletinDetailApiImpl()
    }

    fun getBulletinDetail(id: Int) {
        val insId = ParentSession.instance.buildWelvaLixVo().insId
        // Request is disposed when the view reaches ON_DESTROY
        RxSchedulers.applySchedulers(
                (getModel() as BulletinDetailApi).getBulletinDetail(insId, id)
                        .e(view.getLifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
        ).c(BulletinDetailObserver(this, view))
    }
}
