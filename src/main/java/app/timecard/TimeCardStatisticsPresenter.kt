/*
 * Runs both time-card requests for a date through the model. Each stream ends when the view's
 * lifecycle emits ON_DESTROY, and applySchedulers applies the threading. Non-null payloads go to
 * the matching view callback, and failures are shown as a message.
 */
package app.timecard

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import app.rx.applySchedulers
import app.network.Response

class TimeCardStatisticsPresenter constructor(view: TimeCardStatisticsView) : BaseController<TimeCardStatisticsView, BaseApiContract>(view) {
    /**
     * The model is created as TimeCardStatisticsApiImpl. Both load methods cast it to
     * TimeCardStatisticsApi, which that class implements.
     */
    override fun createModel(): BaseApiContract = TimeCardStatisticsApiImpl()

    fun loadList(date: String) {
        view.hideLoading()
        (model as TimeCardStatisticsApi).fetchList(date)
            .takeUntil(view.lifecycleSubject.untilEvent<Any?>(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .subscribe(object : ViewObserver<ApiResult<List<TimeCardStatisticsListBean>>>(view) {
                override fun onSuccess(response: Response<ApiResult<List<TimeCardStatisticsListBean>>>) {
                    // When data is null, nothing is forwarded and the calendar keeps its current
                    // painter.
                    response.body.data?.let {
                        (view as TimeCardStatisticsView).showStatisticsList(it)
                    }
                }

                // Errors do not touch the calendar. The user only sees msg.
                override fun onFailure(error: Throwable, msg: String) {
                    view.showMessage(msg)
                }
            })
    }

    /**
     * Works the same way as loadList but without the hideLoading call, and the payload goes to
     * showStatisticsDetail.
     */
    fun loadDetail(date: String) {
        (model as TimeCardStatisticsApi).fetchDetail(date)
            .takeUntil(view.lifecycleSubject.untilEvent<Any?>(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .subscribe(object : ViewObserver<ApiResult<TimeCardStatisticsDetail>>(view) {
                override fun onSuccess(response: Response<ApiResult<TimeCardStatisticsDetail>>) {
                    // A null detail leaves the text fields as they were, since the view is never
                    // called.
                    response.body.data?.let {
                        (view as TimeCardStatisticsView).showStatisticsDetail(it)
                    }
                }

                override fun onFailure(error: Throwable, msg: String) {
                    view.showMessage(msg)
                }
            })
    }
}
