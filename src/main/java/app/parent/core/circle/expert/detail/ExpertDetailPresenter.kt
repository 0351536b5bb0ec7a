/*
 * Loads one expert by id and passes the data to the view.
 */
package app.parent.core.circle.expert.detail

import com.dalnevia.parent.core.mvp.BasePresenter

/** 专家详情: loads one expert. */
class ExpertDetailPresenter(private val view: IExpertDetailView) : BasePresenter() {

    fun loadExpertDetail(id: Int) {
        // A null result is dropped, so the view gets no callback.
        request(view, accountApi.getExpertData(id)) { data ->
            data?.let { view.obtainExpertDetailSuccess(it) }
        }
    }
}
