/*
 * View contract that adds one callback receiving the loaded live detail.
 */
package expert.livedetail

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.LiveDetailBean

interface LiveDetailView : ViewContract<Any> {
    fun showLiveDetail(bean: LiveDetailBean)
}
