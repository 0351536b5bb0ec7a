/*
 * Passes a finished detail request on to the view. When body.data is not null it goes to
 * showDetail, and a null value is ignored. On failure, msg goes to showMessage. The view is read
 * from the presenter each time.
 */
package app.circle.dynamic

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import app.network.Response

internal class DynamicDetailObserver(private val presenter: DynamicPresenter, view: DynamicView) : ViewObserver<ApiResult<DynamicCircleDetailBean>>(view) {
  override fun W(response: Response<ApiResult<DynamicCircleDetailBean>>) {
    response.body.data?.let { (presenter.view as DynamicView).showDetail(it)}
  }

  override fun V(e: Throwable, msg: String) {
    (presenter.view as DynamicView).showMessage(msg)
  }
}
