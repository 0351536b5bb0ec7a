package common.app.core.babytest.test.finish

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.TeltaRixFinishBean

/** 宝宝测评结果页 */
interface BabyTestFinishView : MvpView<Any> {

    fun generateReportSuccess(data: TeltaRixFinishBean)

    /** The report picture was made; [data] is what the server answered (the picture's address). */
    fun generateReportDownloadtSuccess(data: Any)
}
