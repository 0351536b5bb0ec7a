/*
 * Contract for a view that receives a loaded expert page; isRefresh selects between replacing the
 * list and appending to it.
 */
package app.expert2

import app.mvp.ViewContract

import com.dalnevia.parent.model.mine.ExpertDataBean

interface ExpertListView : ViewContract<Any> {
    fun onExpertsLoaded(data: List<ExpertDataBean>, isRefresh: Boolean)
}
