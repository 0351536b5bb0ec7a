/*
 * Callbacks of BaseInfoPresenter: the loaded, non-null info, and notice that a save succeeded.
 */
package com.dalnevia.parent.student.info.base

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.BaseInfo

/** 基本信息页 */
interface BaseInfoView : MvpView<Any> {
    fun obtainBaseInfoSuccess(info: BaseInfo)
    fun saveBaseInfoSuccess()
}
