/*
 * Displays the details of one renewal payment, identified by the business id passed in the
 * fragment arguments. initViews binds every text view and then asks NorleRiaPresenter's model for
 * the pay info. NorleRiaCallback passes the result to showPayInfo or shows the error message
 * through the view. The subscription is bound until ON_DESTROY, and the fragment is reached by the
 * route path on the class.
 */
package norleria

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.RxSchedulers

/**
 * 续费成功页面
 */
@Route(path = "/msg/NorleRiaFragment")
class NorleRiaFragment : BaseSwipeBackFragment(), NorleRiaView {

    /**
     * Read once, on first use. If the arguments or the key are missing the value is 0, and that 0
     * is still sent to fetchPayInfo.
     */
    private val businessId by lazy { arguments?.getInt(EXTRA_BUSINESS_ID_KEY) ?: 0 }

    companion object {
        /**
         * Key that businessId reads; the value must be stored as an Int in the arguments bundle.
         */
        private const val EXTRA_BUSINESS_ID_KEY = "extra_business_id"
    }

    /**
     * These are assigned in initViews; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTvCampus: BLTextView
    lateinit var mTvClazz: BLTextView
    lateinit var mTvBaby: BLTextView
    lateinit var mTvPayer: BLTextView
    lateinit var mTvRenewMoney: BLTextView
    lateinit var mTvRenewCampusText: BLTextView
    lateinit var mTvRenewCampus: BLTextView
    lateinit var mLlRenewCampusLayout: LinearLayout
    lateinit var mTvRenewDateTimeText: BLTextView
    lateinit var mTvRenewDateTime: BLTextView
    lateinit var mTvRenewStateTitle: BLTextView
    lateinit var mTvRenewState: BLTextView
    lateinit var mLlOperatorLayout: LinearLayout
    lateinit var mTvOperator: BLTextView
    lateinit var mTvOperatorTime: BLTextView

    /**
     * Null before the view exists or after it is destroyed.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun getRootLayout(): Any = R.layout.stu_fragment_pay_success

    /**
     * Each lookup uses !!, so an id missing from stu_fragment_pay_success throws
     * NullPointerException. The views are bound before the request is subscribed, so showPayInfo
     * never writes to an unassigned field.
     */
    override fun initViews(bundle: Bundle?, rootView: View) {
        mTvCampus = view?.findViewById<BLTextView>(R.id.mTvCampus)!!
        mTvClazz = view?.findViewById<BLTextView>(R.id.mTvClazz)!!
        mTvBaby = view?.findViewById<BLTextView>(R.id.mTvBaby)!!
        mTvPayer = view?.findViewById<BLTextView>(R.id.mTvPayer)!!
        mTvRenewMoney = view?.findViewById<BLTextView>(R.id.mTvRenewMoney)!!
        mTvRenewCampusText = view?.findViewById<BLTextView>(R.id.mTvRenewCampusText)!!
        mTvRenewCampus = view?.findViewById<BLTextView>(R.id.mTvRenewCampus)!!
        mLlRenewCampusLayout = view?.findViewById<LinearLayout>(R.id.mLlRenewCampusLayout)!!
        mTvRenewDateTimeText = view?.findViewById<BLTextView>(R.id.mTvRenewDateTimeText)!!
        mTvRenewDateTime = view?.findViewById<BLTextView>(R.id.mTvRenewDateTime)!!
        mTvRenewStateTitle = view?.findViewById<BLTextView>(R.id.mTvRenewStateTitle)!!
        mTvRenewState = view?.findViewById<BLTextView>(R.id.mTvRenewState)!!
        mLlOperatorLayout = view?.findViewById<LinearLayout>(R.id.mLlOperatorLayout)!!
        mTvOperator = view?.findViewById<BLTextView>(R.id.mTvOperator)!!
        mTvOperatorTime = view?.findViewById<BLTextView>(R.id.mTvOperatorTime)!!

        // This cast holds only because createPresenter returns NorleRiaPresenter and its model
        // implements NorleRiaApi.
        val payPresenter = presenter as NorleRiaPresenter
        // Emissions after ON_DESTROY are dropped, so the callback never updates a destroyed view.
        RxSchedulers.applySchedulers(
            (payPresenter.model as NorleRiaApi).fetchPayInfo(businessId)
                .compose<kd.d<ApiResult<PayInfoBean>>>(
                    payPresenter.view.getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                )
        ).subscribe(NorleRiaCallback(payPresenter, payPresenter.view))
    }

    override fun createPresenter(): Presenter = NorleRiaPresenter(this)

    override fun initData() {
    }

    /**
     * price is shown through toString, so its text is whatever that type prints.
     */
    override fun showPayInfo(bean: PayInfoBean) {
        mTvCampus.text = bean.campusName
        mTvClazz.text = bean.clazzName
        mTvBaby.text = bean.babyRealName
        mTvRenewMoney.text = bean.price.toString()
        mTvOperator.text = bean.confirmRenew
        mTvRenewDateTime.text = bean.renewTime
        mTvOperatorTime.text = bean.payTime
        // renewState 为 3 时显示续费成功
        if (bean.renewState == 3) {
            // Any other renewState leaves mTvRenewState with the text from the layout.
            mTvRenewState.text = "续费成功"
        }
    }
}
