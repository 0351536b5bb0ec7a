/*
 * Page contract: receives a loaded post and, after a praise, the praise result the server
 * returned.
 */
package com.dalnevia.parent.circle.mvp.detail

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean

/** 班级圈动态详情页 */
interface DynamicDetailView : MvpView<Any> {
    fun obtainDynamicDetailSuccess(data: DynamicCircleDetailBean)

    fun praiseSuccess(data: DynamicPraiseBean)
}
