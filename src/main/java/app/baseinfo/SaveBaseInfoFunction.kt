/*
 * When invoked with a BaseInfo, it sends the record to the save call of the fragment presenter's
 * model and routes the result to SaveBaseInfoCallback.
 */
package app.baseinfo

import androidx.lifecycle.Lifecycle
import app.util.RxSchedulers
import com.dalnevia.parent.model.mine.BaseInfo

class SaveBaseInfoFunction(private val fragment: BaseInfoFragment) : Function1<BaseInfo, Unit> {

    override fun invoke(info: BaseInfo) {
        with(fragment.presenter as BaseInfoPresenter) {
            view.hideLoading()
            // The cast relies on the presenter's model being a BaseInfoApi, which
            // BaseInfoPresenter provides.
            val observable = (model as BaseInfoApi).saveBaseInfo(info)
            val lifecycleObservable = view.lifecycleSubject
                .filter(Lifecycle.Event.ON_DESTROY)
            // takeUntil ties the request to the view's lifecycle stream, filtered to ON_DESTROY.
            RxSchedulers.applySchedulers(observable.takeUntil(lifecycleObservable))
                .subscribe(SaveBaseInfoCallback(this))
        }
    }
}
