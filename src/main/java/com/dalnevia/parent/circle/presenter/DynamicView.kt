package com.dalnevia.parent.circle.presenter

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean

/** 班级圈动态列表页 */
interface DynamicView : MvpView<Any> {
    /** One page of posts; [isRefresh] is true for the first page. */
    fun obtainDynamicCircleListSuccess(data: List<DynamicCircleListBean>, isRefresh: Boolean)

    fun praiseSuccess(data: DynamicPraiseBean)

    fun obtainDailyNewDynamicSuccess(data: List<DailyNewDynamicBean>)
}
