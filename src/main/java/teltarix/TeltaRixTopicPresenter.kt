/*
 * Owns the model and sends answers. createModel supplies a TeltaRixTopicRepository, and
 * submitAnswer posts one answer and passes the returned bean to the view's showNextTopic.
 */
package teltarix

import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.rx.applySchedulers
import androidx.activity.result.c_2
import androidx.lifecycle.Lifecycle
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import app.network.Response

class TeltaRixTopicPresenter(view: TeltaRixTopicView) : BaseController<TeltaRixTopicView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract = TeltaRixTopicRepository()

    fun submitAnswer(teltaRixId: Int, topicId: Int, answer: Int) {
        // The model is typed as BaseApiContract, so it is cast here to reach submitAnswer; the
        // cast holds because createModel returns a repository that implements TeltaRixTopicApi.
        val api = model as TeltaRixTopicApi
        api.submitAnswer(teltaRixId, topicId, answer)
                .compose(view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .applySchedulers()
                .subscribe(object : c_2<ApiResult<TeltaRixTopicBean>>() {
                    override fun V(e: Throwable, msg: String) {
                        this@TeltaRixTopicPresenter.view.showMessage(msg)
                    }

                    override fun W(response: Response<ApiResult<TeltaRixTopicBean>>) {
                        // When data is null nothing is called, and the current topic stays on
                        // screen.
                        response.body.data?.let { b -> this@TeltaRixTopicPresenter.view.showNextTopic(b) }
                    }
                })
    }
}
