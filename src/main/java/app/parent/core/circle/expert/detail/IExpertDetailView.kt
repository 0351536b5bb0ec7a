/*
 * Page that receives the loaded expert data.
 */
package app.parent.core.circle.expert.detail

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.ExpertDataBean

/** 专家详情页 */
interface IExpertDetailView : MvpView<Any> {
    /**
     * Called only with non-null data.
     */
    fun obtainExpertDetailSuccess(data: ExpertDataBean)
}
