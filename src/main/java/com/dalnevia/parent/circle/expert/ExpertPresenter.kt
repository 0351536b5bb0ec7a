package com.dalnevia.parent.circle.expert

import com.dalnevia.parent.core.mvp.BasePresenter

/** 专家页: the experts' page (live broadcast, courses, experts). */
class ExpertPresenter(private val view: ExpertView) : BasePresenter() {

    fun obtainExpert() {
        request(view, accountApi.getExpert()) { data ->
            data?.let { view.obtainExpertSuccess(it) }
        }
    }
}
