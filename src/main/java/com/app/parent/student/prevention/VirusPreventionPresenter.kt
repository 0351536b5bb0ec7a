/*
 * The JSON text goes to the server unchanged; the view hears only of success, and a failure just
 * shows its message, if any.
 */
package com.app.parent.student.prevention

import com.dalnevia.parent.core.mvp.BasePresenter

/** 健康申报: sends the filled-in declaration (as JSON). */
class VirusPreventionPresenter(private val view: VirusPreventionView) : BasePresenter() {

    fun uploadHealthDeclare(declareJson: String) {
        request(view, accountApi.removeEntry(declareJson)) {
            view.uploadHealthDeclareSuccess()
        }
    }
}
