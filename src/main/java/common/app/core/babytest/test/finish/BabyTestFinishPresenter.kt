package common.app.core.babytest.test.finish

import com.dalnevia.parent.core.mvp.BasePresenter

/** 宝宝测评结果: the report of one tested baby and the report picture made from it. */
class BabyTestFinishPresenter(private val view: BabyTestFinishView) : BasePresenter() {

    fun requestReport(babyId: Int) {
        request(view, accountApi.getTeltaRixResult(babyId)) { data ->
            data?.let { view.generateReportSuccess(it) }
        }
    }

    fun requestDownloadImage(babyId: Int) {
        request(view, accountApi.generateTeltaRixReport(babyId), showLoading = false) { data ->
            data?.let { view.generateReportDownloadtSuccess(it) }
        }
    }
}
