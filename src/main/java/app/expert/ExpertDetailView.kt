/*
 * Contract the expert-detail fragment fulfils so the subscriber can deliver results.
 */
package app.expert

import com.dalnevia.parent.model.mine.ExpertDataBean
import app.mvp.ViewContract

interface ExpertDetailView : ViewContract<Any> {
    /**
     *  展示专家详细
     */
    fun showExpertDetail(t: ExpertDataBean)
}
