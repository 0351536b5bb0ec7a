/*
 * Page contract: receives the loaded experts page data when it is present.
 */
package com.dalnevia.parent.circle.expert

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.ExpertBean

/** 专家页 */
interface ExpertView : MvpView<Any> {
    fun obtainExpertSuccess(data: ExpertBean)
}
