package app.expert.teltarix

import androidx.lifecycle.Lifecycle
import app.mvp.BaseController
import app.util.RxSchedulers

class TeltaRixPresenter(view: TeltaRixView) : BaseController<TeltaRixView, TeltaRixApi>(view) {

    override fun createModel(): TeltaRixApi = TeltaRixApiImpl()


    fun queryTeltaRix(name: String, sex: Int, month: Int, day: Int) {
        // Passes the view's ON_DESTROY lifecycle event into the chain; results arrive through
        // TeltaRixCallback.
        RxSchedulers.applySchedulers(model.queryTeltaRix(name, sex, month, day)
                .e(view.lifecycleProvider().c(Lifecycle.Event.ON_DESTROY)))
                .c(TeltaRixCallback(this, view))
    }


}
