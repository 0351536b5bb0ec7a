/*
 * Shows a baby information form of name, sex, month and day, and passes it to BabyTestPresenter
 * once sex, month and day are filled and month is at most 45. A radio group listener keeps sex in
 * step with the checked button. On success the presenter calls saveTeltaRixDataSuccess, which
 * opens the topic fragment with the returned TeltaRixBean. Whenever the fragment becomes invisible
 * the form is cleared, so a return to it starts empty.
 */
package com.dalnevia.parent.teltarix.test

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import lib.parent.app.babytestmvp.test.BabyTestPresenter
import lib.parent.app.babytestmvp.test.BabyTestView
import app.util.StringUtils
import app.util.ViewUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/test/TeltaRixFragment")
class TeltaRixFragment : SupportMvpFragment<BabyTestPresenter>(),
    BabyTestView {

    override fun initRootContainer(): Int? {
        return R.layout.teltarix_fragment_teltarix
    }

    override fun getTitleBar(): TitleBar? {
       return view?.findViewById(R.id.mTitleBar)
    }

    override fun initPresenter(): BabyTestPresenter {
        return BabyTestPresenter(this)
    }

    //性别 1 男 2 女
    var sex = 0

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // A cleared group maps to 0; any other checked id than mRbBoy maps to 2. The keyboard is hidden after each pick.
        view?.findViewById<RadioGroup>(R.id.mRgSex)!!.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.mRbBoy) {
                sex = 1
            } else if (checkedId == View.NO_ID) {
                sex = 0
            } else {
                sex = 2
            }
            hideSoftInput()
        }

        ViewUtils.setClickListener(view?.findViewById<BLTextView>(R.id.mTvStartTest)) {
            val month =
                view?.findViewById<BLEditText>(R.id.mEtMonth)!!.text.toString()
            val day =
                view?.findViewById<BLEditText>(R.id.mEtDay)!!.text.toString()
            // The name may be empty, since only sex, month and day are required; a month of 45 is
            // accepted, while 46 is rejected with a toast.
            if (sex != 0 && StringUtils.isNotEmpty(month) && StringUtils.isNotEmpty(day)) {
                if (month.toInt() <= 45) {
                    mPresenter.saveTeltaRixData(
                        view?.findViewById<BLEditText>(R.id.mEtName)!!.text.toString(),
                        sex, month.toInt(), day.toInt()
                    )
                } else {
                    ToastUtils.show("月份最大不能超过45个月！")
                }
            } else {
                ToastUtils.show("请输入宝宝全部信息！")
            }
        }
    }

    //将值重置
    override fun onInvisible() {
        super.onInvisible()
        view?.findViewById<BLEditText>(R.id.mEtName)!!.setText("")
        view?.findViewById<BLEditText>(R.id.mEtDay)!!.setText("")
        view?.findViewById<BLEditText>(R.id.mEtMonth)!!.setText("")
        // clearCheck fires the listener with View.NO_ID, which puts sex back to 0.
        view?.findViewById<RadioGroup>(R.id.mRgSex)!!.clearCheck()
    }


    override fun saveTeltaRixDataSuccess(data: TeltaRixBean) {
        ToastUtils.show("开始测评了呦!")
        // The bean is passed under the key baby_text to the /testing/TeltaRixTopicFragment route,
        // which opens as a sibling fragment.
        startBrotherFragment(
            RouteNavigator.navigate(
                "/testing/TeltaRixTopicFragment",
                "baby_text" to data
            )
        )
    }


}
