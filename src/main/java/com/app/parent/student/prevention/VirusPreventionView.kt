/*
 * Page contract: told when the health declaration was accepted.
 */
package com.app.parent.student.prevention

import com.dalnevia.parent.core.mvp.MvpView

/** 健康申报页 */
interface VirusPreventionView : MvpView<Any> {
    fun uploadHealthDeclareSuccess()
}
