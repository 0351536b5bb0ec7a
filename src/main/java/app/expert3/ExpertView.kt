/*
 * The contract through which ExpertPresenter hands the loaded expert page to the screen.
 */
package app.expert3

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.ExpertBean

interface ExpertView : ViewContract<Any> {
    fun showExpert(data: ExpertBean)
}
