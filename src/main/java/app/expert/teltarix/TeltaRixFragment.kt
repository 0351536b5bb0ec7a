/*
 * Screen that collects a baby's name, sex, month and day, checks them, and asks TeltaRixPresenter
 * to run the query. The radio listener keeps the sex field current. The start button reads the
 * fields and only calls the presenter when they pass. showTestResult is the path back from
 * TeltaRixCallback, and it opens the topic screen with the returned bean.
 */
package app.expert.teltarix

import android.os.Bundle
import android.view.View
import app.mvp.Presenter
import app.pay.MiscUtils
import app.ui.BaseSwipeBackFragment
import app.util4.Pair
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.babytest_fragment_teltarix.*
import app.function.Router
import app.util.StringUtils
import app.util.ViewUtils

@Route(path = "/expert/TeltaRixFragment")
class TeltaRixFragment : BaseSwipeBackFragment(), TeltaRixView {
    /**
     * 1 for male, 2 for female, otherwise SEX_UNSPECIFIED; clearInputs resets it because
     * RadioGroup.clearCheck reports checkedId -1 to the listener, which hits the else branch.
     */
    @JvmField var sex = SEX_UNSPECIFIED

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun clearInputs() {
        mEtName.setText("")
        mEtDay.setText("")
        mEtMonth.setText("")
        mRgSex.clearCheck()
    }

    override fun getRootLayout(): Any = R.layout.teltarix_fragment_teltarix

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        mRgSex.setOnCheckedChangeListener { group, checkedId ->
            sex = when (checkedId) {
                R.id.mRbMale -> 1
                R.id.mRbFemale -> 2
                else -> SEX_UNSPECIFIED
            }

        }

        ViewUtils.clicked(mTvStartTest) { v ->
            val month = mEtMonth.text.toString()
            val day = mEtDay.text.toString()
            // Sex must be chosen and month and day must pass StringUtils.isNumeric before toInt
            // runs; the name is not checked, so an empty name is still sent.
            if (sex != SEX_UNSPECIFIED && StringUtils.isNumeric(month) && StringUtils.isNumeric(day)) {
                // The month limit is inclusive: 45 is sent, while 46 only shows the toast and
                // sends nothing; day has no range check here.
                if (month.toInt() <= 45) {
                    (presenter as TeltaRixPresenter).queryTeltaRix(mEtName.text.toString(), sex, month.toInt(), day.toInt())
                } else {
                    ToastUtils.show("月份最大不能超过45个月！")
                }
            } else {
                // Shown when no sex is chosen or when month or day fails the numeric check.
                ToastUtils.show("请输入宝宝全部信息！")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called from TeltaRixCallback on success; the bean goes to MiscUtils.toBundle inside a Pair
     * under "baby_text", and the cast fails if the route does not yield an ISupportFragment.
     */
    override fun showTestResult(bean: TeltaRixBean) {
        ToastUtils.show("开始测评了呦!")
        (Router.start("/expert/TeltaRixTopicFragment", MiscUtils.toBundle(
                Pair("baby_text", bean))) as ISupportFragment).let {
            addFragment(it, 2)
        }
    }

    /**
     * Must stay a TeltaRixPresenter, because the click handler casts presenter to that type.
     */
    override fun createPresenter(): Presenter = TeltaRixPresenter(this)


    companion object {

        // While sex equals this value, the click handler refuses to query.
        const val SEX_UNSPECIFIED = 0
    }
}
