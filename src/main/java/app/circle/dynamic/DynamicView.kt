/*
 * The view contract that the detail fragment implements. Both observers call it with the data they
 * receive.
 */
package app.circle.dynamic

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean

interface DynamicView : ViewContract<Any> {
  fun showPraise(message: DynamicPraiseBean)

  fun showDetail(message: DynamicCircleDetailBean)
}
