/*
 * Passes a finished praise request on to the view. It works like DynamicDetailObserver but extends
 * c_2 and takes only the presenter. Non-null data goes to showPraise, and a failure's msg goes to
 * showMessage.
 */
package app.circle.dynamic

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import app.network.Response

internal class DynamicPraiseObserver(private val presenter: DynamicPresenter) : c_2<ApiResult<DynamicPraiseBean>>() {
  override fun W(response: Response<ApiResult<DynamicPraiseBean>>) {
    response.body.data?.let {(presenter.view as DynamicView).showPraise(it) }
  }

  override fun V(e: Throwable, msg: String) {
    (presenter.view as DynamicView).showMessage(msg)
  }
}
