/*
 * Callback that takes a BaseInfo and saves it by casting the fragment's presenter to
 * BaseInfoPresenter and calling saveBaseInfo; the cast throws if the presenter is of another type.
 */
package com.dalnevia.parent.student.info.base

import com.dalnevia.parent.student.info.base.BaseInfoPresenter
import com.dalnevia.parent.model.mine.BaseInfo

class BaseInfoSubmitAction(private val fragment: BaseInfoFragment) :
    (BaseInfo) -> Unit {

    override fun invoke(p1: BaseInfo) {
        submitInfo(p1)
    }

    private fun submitInfo(info: BaseInfo) {
        val presenter = fragment.mPresenter as BaseInfoPresenter
        presenter.saveBaseInfo(info)
    }
}
