/*
 * Splash page contract: gets the loaded institution logo, or is told that none could be had.
 */
package com.common.lib.ui.splash

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.MechanismIconBean

/** 启动页: the institution's logo */
interface MechanismIconView : MvpView<Any> {
    fun obtainMechanismIconSuccess(data: MechanismIconBean)

    fun obtainMechanismIconFail()
}
