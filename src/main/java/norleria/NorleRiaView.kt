/*
 * View contract that NorleRiaCallback uses to hand fetched pay info to NorleRiaFragment.
 */
package norleria

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.PayInfoBean

interface NorleRiaView : ViewContract<Any> {
    fun showPayInfo(bean: PayInfoBean)
}
