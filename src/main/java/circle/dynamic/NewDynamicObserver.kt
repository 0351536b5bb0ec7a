package circle.dynamic

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyNewDynamicBean

/** Shows the child's newest dynamics; an answer without data changes nothing, a failure shows its message. */
class NewDynamicObserver(private val presenter: DynamicPresenter) : c_2<ApiResult<List<DailyNewDynamicBean>>>() {

    override fun W(response: kd.d<ApiResult<List<DailyNewDynamicBean>>>) {
        val list = response.a?.data ?: return
        (presenter.view as DynamicView).showNewDynamics(list)
    }

    override fun V(e: Throwable, msg: String) {
        (presenter.view as DynamicView).showMessage(msg)
    }
}
