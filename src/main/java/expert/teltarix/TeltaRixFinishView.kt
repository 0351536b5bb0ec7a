/*
 * Lets both request callbacks push the finished data and the report payload to the screen.
 */
package expert.teltarix

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.TeltaRixFinishBean

interface TeltaRixFinishView : ViewContract<Any> {
    fun showFinish(finish: TeltaRixFinishBean)
    fun showReport(report: Any)
}
