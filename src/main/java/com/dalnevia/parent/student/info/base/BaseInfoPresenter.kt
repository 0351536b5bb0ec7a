/*
 * Loads and saves the baby's base info through request. A null loaded body is dropped, so
 * obtainBaseInfoSuccess is not called for it.
 */
package com.dalnevia.parent.student.info.base

import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.mine.BaseInfo

/** 基本信息: loads and saves the baby's base information. */
class BaseInfoPresenter(private val view: BaseInfoView) : BasePresenter() {

    fun obtainBaseInfo() {
        request(view, accountApi.getBaseInfo()) { data ->
            data?.let { view.obtainBaseInfoSuccess(it) }
        }
    }

    fun saveBaseInfo(info: BaseInfo) {
        // The save's response body is ignored; only success triggers the callback.
        request(view, accountApi.saveBaseInfo(info)) {
            view.saveBaseInfoSuccess()
        }
    }
}
