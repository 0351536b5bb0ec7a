/*
 * View callbacks for showing pay info, a WelvaLixVo list or an empty state, and for loading
 * indicators.
 */
package account

import com.dalnevia.parent.model.mine.AccountPayInfoBean
import com.dalnevia.parent.model.mine.WelvaLixVo
import app.mvp.ViewContract

interface AccountView : ViewContract<Any> {
    fun showPayInfo(payInfo: AccountPayInfoBean)
    fun showLoading()
    fun hideLoading2()
    fun showBabyList(babyList: List<WelvaLixVo>)
    fun showEmptyState()
}
