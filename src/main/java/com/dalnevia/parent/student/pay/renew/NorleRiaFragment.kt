/*
 * Shows the details of one renewal payment record. The record id comes from the fragment
 * arguments. initView binds the text views and asks NorleRiaPresenter to load that id, and
 * obtainPayInfoSuccess copies the fields of the returned PayInfoBean into those views. The views
 * are lateinit fields shared by both methods, so the success callback relies on initView having
 * run first. The screen is reachable through its ARouter path and uses the
 * stu_fragment_pay_success layout.
 */
package com.dalnevia.parent.student.pay.renew

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.parentapp.core.student.pay.renew.NorleRiaPresenter
import com.parentapp.core.student.pay.renew.NorleRiaView
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/stu/NorleRiaFragment")
class NorleRiaFragment : SupportMvpFragment<NorleRiaPresenter>(), NorleRiaView {

    /**
     * Read once, on first access in initView. A null argument bundle or a missing key both give 0,
     * which is passed to the presenter unchanged.
     */
    private val mPayInfoId by lazy { arguments?.getInt("extra_business_id") ?: 0 }

    private lateinit var mTvCampus: BLTextView
    private lateinit var mTvClazz: BLTextView
    private lateinit var mTvBaby: BLTextView
    private lateinit var mTvRenewMoney: BLTextView
    private lateinit var mTvRenewState: BLTextView
    private lateinit var mTvRenewDateTime: BLTextView
    private lateinit var mTvOperatorTime: BLTextView
    private lateinit var mTvOperator: BLTextView
    private lateinit var mTvRenewStateTitle: BLTextView
    private lateinit var mTvRenewDateTimeText: BLTextView
    private lateinit var mLlOperatorLayout: LinearLayout
    private lateinit var mLlRenewCampusLayout: LinearLayout
    private lateinit var mTvRenewCampus: BLTextView
    private lateinit var mTvRenewCampusText: BLTextView
    private lateinit var mTvPayer: BLTextView

    override fun initPresenter(): NorleRiaPresenter = NorleRiaPresenter(this)

    override fun initRootContainer(): Int = R.layout.stu_fragment_pay_success

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * Every lookup ends in !!, so the fragment's view must already exist here, and an id missing
     * from the layout throws NullPointerException. Binding comes before the load call so that the
     * success callback finds every field initialised.
     */
    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        mTvCampus = view?.findViewById<BLTextView>(R.id.mTvCampus)!!
        mTvClazz = view?.findViewById<BLTextView>(R.id.mTvClazz)!!
        mTvBaby = view?.findViewById<BLTextView>(R.id.mTvBaby)!!
        mTvRenewMoney = view?.findViewById<BLTextView>(R.id.mTvRenewMoney)!!
        mTvRenewDateTime = view?.findViewById<BLTextView>(R.id.mTvRenewDateTime)!!
        mTvRenewState = view?.findViewById<BLTextView>(R.id.mTvRenewState)!!
        mTvOperator = view?.findViewById<BLTextView>(R.id.mTvOperator)!!
        mTvOperatorTime = view?.findViewById<BLTextView>(R.id.mTvOperatorTime)!!
        mTvRenewStateTitle = view?.findViewById<BLTextView>(R.id.mTvRenewStateTitle)!!
        mTvRenewDateTimeText = view?.findViewById<BLTextView>(R.id.mTvRenewDateTimeText)!!
        mLlOperatorLayout = view?.findViewById<LinearLayout>(R.id.mLlOperatorLayout)!!
        mLlRenewCampusLayout = view?.findViewById<LinearLayout>(R.id.mLlRenewCampusLayout)!!
        mTvRenewCampus = view?.findViewById<BLTextView>(R.id.mTvRenewCampus)!!
        mTvRenewCampusText = view?.findViewById<BLTextView>(R.id.mTvRenewCampusText)!!
        mTvPayer = view?.findViewById<BLTextView>(R.id.mTvPayer)!!
        //拉取信息
        mPresenter.loadPayInfo(mPayInfoId)
    }

    override fun obtainPayInfoSuccess(data: PayInfoBean) {
        mTvCampus.text = data.campusName
        mTvClazz.text = data.clazzName
        mTvBaby.text = data.babyRealName
        mTvRenewMoney.text = data.price.toString()
        mTvOperator.text = data.confirmRenew
        mTvRenewDateTime.text = data.renewTime
        mTvOperatorTime.text = data.payTime
        // The state label is overwritten only when renewState is 3. For any other value it keeps
        // its existing text, from the layout or from an earlier call.
        if (data.renewState == 3) {
            mTvRenewState.text = "续费成功"
        }
    }
}
