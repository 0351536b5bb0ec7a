package com.dalnevia.parent.circle.mvp.expertmore

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.ExpertDataBean

/** 更多专家页 */
interface ExpertMoreView : MvpView<Any> {
    /** One page of experts; [refresh] is true for the first page. */
    fun obtainExpertListSuccess(data: MutableList<ExpertDataBean>, refresh: Boolean)
}
