/*
 * Shows the details of one account order and lets the user go on to an upgrade payment. On
 * creation it shows loading and asks AccountInfoPresenter to load the data, and it asks again each
 * time it becomes visible. The presenter answers through showAccountInfo or onRequestFailed, both
 * of which end loading and switch between the content and empty layouts. payType and payTypeName
 * keep the last loaded values for the upgrade button.
 */
package app.student.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.AccountOrderBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import com.dalnevia.parent.fragmentation.ISupportFragment
import kotlinx.android.synthetic.main.main_fragment_pay_detail.*
import kotlinx.android.synthetic.main.main_fragment_pay_detail.view.*
import app.function.Router
import app.util.StringUtils
import app.util.ToastUtils2
import app.util.ViewUtils

@Route(path = "/student/AccountInfoFragment")
class AccountInfoFragment : BaseSwipeBackFragment(), AccountInfoView {

    lateinit var mEmptyLayout: ConstraintLayout
    lateinit var mContentLayout: LinearLayout

    /**
     * Both stay at 0 and an empty string until showAccountInfo runs, so a tap before any data
     * arrives gets the no-upgrade toast.
     */
    var payType: Int = 0
    var payTypeName: String = ""

    private fun initView() {
        // fails fast when the layout lacks the container
        view?.mllContainerAccountInfo!!
        mContentLayout = view?.mllAccountInfo!!
        mEmptyLayout = view?.mClEmptyViewAccountInfo!!
    }

    private fun initListener() {
        ViewUtils.onClick(mUpgradeButton) {
            // Pay types 0 and 3 are not upgraded; the toast names the type instead of navigating.
            if (payType == 0 || payType == 3) {
                ToastUtils2.show("${payTypeName}无需升级！")
                return@onClick
            }
            // The routed result is cast to a non-null ISupportFragment, so a null result throws
            // instead of starting a fragment.
            start(Router.navigation("/app/UpgradePaymentFragment", j3.b_2.w(
                "extra_account_pay_type" to payType),
                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment)
        }
    }

    /**
     * Relies on initView having assigned both lateinit layouts; calling it earlier throws.
     */
    fun toggleEmptyState(showContent: Boolean) {
        if (showContent) {
            ViewUtils.visible(mContentLayout)
            ViewUtils.hide(mEmptyLayout, true)
        } else {
            ViewUtils.hide(mContentLayout, true)
            ViewUtils.visible(mEmptyLayout)
        }
    }

    override fun getTitleBar(): TitleBar? {
        return view?.mTitleBar
    }

    override fun initData() {
        initListener()
    }

    override fun getRootLayout(): Any {
        return R.layout.main_fragment_pay_detail
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes sure the fragment delegate exists before the first load.
        getFragmentDelegate2()
        // Both result callbacks call runAfterLoading(null) to end this loading state.
        showLoading(true)
        (presenter as AccountInfoPresenter).loadAccountInfo()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Reloads on every show, so the displayed order refreshes without recreating the fragment.
        super.onVisibilityChanged(visible)
        if (visible) {
            (presenter as AccountInfoPresenter).loadAccountInfo()
        }
    }

    override fun createPresenter(): Presenter {
        return AccountInfoPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    override fun showAccountInfo(value: AccountOrderBean) {
        runAfterLoading(null)
        payTypeName = value.accountPayTypeName
        payType = value.accountPayType
        mTvAccountName.text = value.accountName
        mTvAccountType.text = value.accountPayTypeName
        mTvInsName.text = value.insName
        mTvCampusName.text = value.campusName
        mTvOutOrderNo.text = value.outOrderNo
        mTvOutOrderName.text = value.orderName
        mTvAmount.text = value.operationAmount.toString() + "元"
        mTvPayMethod.text = value.payMethod
        // Codes 1, 0 and -1 map to completed, not completed and failed/cancelled labels; any other
        // code shows empty text.
        mTvPayStatus.text = when (value.payStatus) {
            1 -> "已完成"
            0 -> "未完成"
            -1 -> "失败/取消"
            else -> ""
        }
        mTvCreateTime.text = value.createTime
        // Missing start or end values become empty strings before being passed to Router.concat
        // with the separator.
        val validStartTime = if (StringUtils.isNotEmpty(
                value.validStartTime
            )
        ) value.validStartTime else ""
        val validEndTime = if (StringUtils.isNotEmpty(
                value.validEndTime
            )
        ) value.validEndTime else ""
        mTvValidTime.text = Router.concat(
            validStartTime,
            " 至 ", validEndTime
        )
        // Content is revealed only after every field has been filled.
        toggleEmptyState(true)
    }

    override fun onRequestFailed() {
        runAfterLoading(null)
        toggleEmptyState(false)
    }
}
