/*
 * Callbacks for a loaded baby list and for each submit's success or failure.
 */
package app.welvalix

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.WelvaLixVo

interface WelvaLixView : ViewContract<Any> {

    fun onSubmitSuccess()

    fun onBabiesLoaded(list: List<WelvaLixVo>)

    fun onSubmitFailed()

}
