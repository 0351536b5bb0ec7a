/*
 * Callbacks StudentPresenter and UserGuideObserver use to show the loaded account and user guides.
 */
package app.student

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.UserGuide

interface StudentView : ViewContract<Any> {

    fun showAccount(account: Account, loadFromCache: Boolean)

    fun showUserGuides(items: List<UserGuide>)
}
