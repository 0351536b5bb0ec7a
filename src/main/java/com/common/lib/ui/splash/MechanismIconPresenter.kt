package com.common.lib.ui.splash

import com.dalnevia.parent.core.mvp.BasePresenter

/** 启动页: loads the institution's logo; any failure (or no logo) is reported as a failure. */
class MechanismIconPresenter(private val view: MechanismIconView) : BasePresenter() {

    fun obtainMechanismIcon() {
        request(view, accountApi.getMechanismIcon(), showLoading = false,
            onFailure = { view.obtainMechanismIconFail() }) { data ->
            if (data != null) view.obtainMechanismIconSuccess(data) else view.obtainMechanismIconFail()
        }
    }
}
