package lib.parent.app.babytestmvp.test

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.TeltaRixBean

/** 宝宝测评信息页 */
interface BabyTestView : MvpView<Any> {

    /** The baby was saved for the test; [data] carries its id. */
    fun saveTeltaRixDataSuccess(data: TeltaRixBean)
}
