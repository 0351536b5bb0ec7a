/*
 * View side of the query: shows a result or clears the form.
 */
package app.expert.teltarix

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.TeltaRixBean

interface TeltaRixView : ViewContract<Any> {

    fun showTestResult(bean: TeltaRixBean)

    fun clearInputs()


}
