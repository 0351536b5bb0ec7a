/*
 * Contract for views that receive loaded evaluation pages along with the refresh flag.
 */
package norvarix

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.NorvaRix

interface NorvaRixView : ViewContract<Any> {
    fun showEvaluations(
            evaluations: List<NorvaRix>,
            isRefresh: Boolean
    )
}
