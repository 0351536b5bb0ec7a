package lib.parent.app.babytestmvp.test

import com.dalnevia.parent.core.mvp.BasePresenter

/** 宝宝测评信息: saves the baby (name, sex, age in months and days) to be tested. */
class BabyTestPresenter(private val view: BabyTestView) : BasePresenter() {

    fun saveTeltaRixData(name: String, sex: Int, babyMonth: Int, babyDay: Int) {
        request(view, accountApi.getTeltaRix(name, sex, babyMonth, babyDay)) { data ->
            data?.let { view.saveTeltaRixDataSuccess(it) }
        }
    }
}
