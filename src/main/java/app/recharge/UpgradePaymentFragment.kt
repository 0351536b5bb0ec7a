/*
 * Shows the upgrade price options for the pay type in the fragment arguments and starts an Alipay
 * or WeChat order for the option the user picks. onLazyInitView asks the model for prices;
 * showAccountPrice lays out one or two options, and it and notifyChecked both set
 * selectedAccountPrice, which the pay button reads. The button sends that option, rounded to two
 * decimals, to the order call that matches the checked pay radio button. onAlipayOrder runs the
 * Alipay SDK on a worker thread and hands its result map to payHandler for a toast, and
 * onWechatOrder sends a PayReq through the WeChat API. Views are bound in initViews, and the other
 * methods assume it has run.
 */
package app.recharge

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import app.event.StateEvent
import app.view.setSafeClickListener
import app.mvp.Presenter
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.ui.BaseSwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.noober.background.view.BLTextView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalnevia.parent.App
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
import com.dalnevia.parent.model.mine.WechatPreOrderVo
import com.dalnevia.parent.ui.radioButton.NestedLinearRadioGroup
import com.dalnevia.parent.ui.radioButton.RadioGroupState
import com.dalnevia.parent.ui.widget.TitleBar
import java.math.BigDecimal

/**
 * Reached through ARouter by this path. It implements UpgradeOrderView so that presenter.view can
 * be cast to it, and CheckedChangeCallback so that it receives changes from both radio groups.
 */
@Route(path = "/app/UpgradePaymentFragment")
class UpgradePaymentFragment : BaseSwipeBackFragment(), UpgradeOrderView,
    RadioGroupState.CheckedChangeCallback {

    /**
     * Pay-method group: its checkedId picks Alipay or WeChat at click time, and it also reports to
     * notifyChecked.
     */
    private lateinit var payRadioGroup: NestedLinearRadioGroup
    private lateinit var payButton: BLTextView
    private val wxAppId = "YOUR_WECHAT_APP_ID"
    /**
     * Created and registered with wxAppId in initViews; onWechatOrder sends its PayReq through it.
     */
    private lateinit var wechatApi: IWXAPI
    private lateinit var emptyBackground: ConstraintLayout
    private lateinit var orderInfoLayout: ConstraintLayout
    private lateinit var orderInfosLayout: ConstraintLayout
    private lateinit var orderName1View: BLTextView
    private lateinit var orderName2View: BLTextView
    private lateinit var productNameView: BLTextView
    private lateinit var amountView: BLTextView
    private lateinit var descriptionView: BLTextView
    private lateinit var orderPrice1View: BLTextView
    private lateinit var orderPrice2View: BLTextView
    private lateinit var orderDesc1View: BLTextView
    private lateinit var orderDesc2View: BLTextView
    /**
     * Entries from the last showAccountPrice call; notifyChecked indexes into this list by radio
     * button.
     */
    private lateinit var accountPriceList: List<AccountPriceBean>
    /**
     * The option the pay button charges for: the first list entry by default, replaced by
     * notifyChecked.
     */
    private lateinit var selectedAccountPrice: AccountPriceBean

    /**
     * initViews hands this instance to m1.a_2 and onDestroyView2 hands the same instance back, so
     * both calls see one object.
     */
    private var payResultReceiver: PayResultReceiver? = null


    /**
     * Message.what tag that onAlipayOrder sets and payHandler matches; messages with any other
     * what are ignored.
     */
    private val payResultWhat = 1
    /**
     * Built with no Looper argument, so messages run on the looper of the thread that constructs
     * the fragment; this is how the Alipay result leaves the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payResultWhat -> {
                    // The payV2 result map that onAlipayOrder puts into msg.obj.
                    val payResult = msg.obj as Map<String, String>
                    // 从支付结果中取出 resultStatus
                    var resultStatus: String? = null
                    // Only the resultStatus value feeds the switch below; if that key is absent
                    // the status stays null and the failure toast shows.
                    for (key in payResult.keys) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = payResult[key]
                        } else if (TextUtils.equals(key, "result")) {
                            val result = payResult[key]
                        } else if (TextUtils.equals(key, "memo")) {
                            val memo = payResult[key]
                        }
                    }
                    // Example: resultStatus 6001 only shows the cancel toast, 8000 also pops the
                    // fragment, and 9000 also hands StateEvent(13) to xm.c_2.b().f; any other
                    // code, null included, gets the failure toast.
                    when (resultStatus) {
                        "9000" -> {
                            ToastUtils2.show("支付成功！")
                            xm.c_2.b().f(StateEvent(13))
                        }
                        "8000" -> {
                            ToastUtils2.show("交易处理中！")
                            pop()
                        }
                        "6001" -> {
                            ToastUtils2.show("订单取消！")
                        }
                        else -> {
                            ToastUtils2.show("支付失败！")
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Pay type from the extra_account_pay_type argument. It is 0 when there are no arguments or
     * the key is missing, since Bundle.getInt defaults to 0, and it is read once, in
     * onLazyInitView.
     */
    private val extraPayTypeLazy = lazy {
        arguments?.getInt("extra_account_pay_type") ?: 0
    }

    override fun initToolbar() {
        super.initToolbar()
    }

    /**
     * Returns null until the fragment has a view, since the lookup goes through view.
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * Pops this fragment on any non-null intent that matches its filter; the intent's extras are
     * not read.
     */
    inner class PayResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (null != intent) {
                pop()
            }
        }
    }

    /**
     * Binds every lateinit view, so showAccountPrice, onPayInfoFailed and the click handler all
     * depend on this having run; each !! throws if its id is missing from
     * main_fragment_upgrade_payment.
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        payRadioGroup = view?.findViewById<NestedLinearRadioGroup>(R.id.payRadioGroup)!!
        payRadioGroup.setOnCheckedChangeListener(this)
        // Both groups report to the same notifyChecked, which tells them apart only by button id.
        val orderRadioGroup = view?.findViewById<NestedLinearRadioGroup>(R.id.mOrderRadioGroup)!!
        orderRadioGroup.setOnCheckedChangeListener(this)
        payButton = view?.findViewById<BLTextView>(R.id.mPayButton)!!
        wechatApi = WXAPIFactory.createWXAPI(mContext, null)
        wechatApi.registerApp(wxAppId)
        emptyBackground = view?.findViewById<ConstraintLayout>(R.id.mClEmptyViewAccountInfo)!!
        orderInfoLayout = view?.findViewById<ConstraintLayout>(R.id.mClOrderInfo)!!
        productNameView = view?.findViewById<BLTextView>(R.id.mTvProductName)!!
        amountView = view?.findViewById<BLTextView>(R.id.mTvAmount)!!
        descriptionView = view?.findViewById<BLTextView>(R.id.mTvDescription)!!
        orderInfosLayout = view?.findViewById<ConstraintLayout>(R.id.mClOrderInfos)!!
        orderName1View = view?.findViewById<BLTextView>(R.id.mtvOrder1)!!
        orderPrice1View = view?.findViewById<BLTextView>(R.id.mtvOrderPrice1)!!
        orderDesc1View = view?.findViewById<BLTextView>(R.id.mtvOrder1Desc)!!
        orderName2View = view?.findViewById<BLTextView>(R.id.mtvOrder2)!!
        orderPrice2View = view?.findViewById<BLTextView>(R.id.mtvOrderPrice2)!!
        orderDesc2View = view?.findViewById<BLTextView>(R.id.mtvOrder2Desc)!!
        payResultReceiver = PayResultReceiver()
        val intentFilter = IntentFilter("POP_ACCOUNT_PAY_FRAGMENT")
        // The receiver and a POP_ACCOUNT_PAY_FRAGMENT filter go to m1.a_2 with the application
        // context; the call is skipped when activity is null.
        activity?.also {
            m1.a_2.a(it.applicationContext).b(payResultReceiver!!, intentFilter)
        }
    }

    /**
     * Fetches prices for the argument pay type. The casts rely on createPresenter returning a
     * RechargePresenter whose model is an UpgradeOrderApi and whose view is this fragment.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        val rechargePresenter = presenter as RechargePresenter
        val payType = extraPayTypeLazy.value
        RxSchedulers.applySchedulers((rechargePresenter.model as UpgradeOrderApi).fetchAccountPrice(payType))
            .e((rechargePresenter.view as UpgradeOrderView).lifecycleProvider().d())
            .c(AccountPriceObserver(rechargePresenter))
    }

    override fun initData() {
        // selectedAccountPrice is set only by showAccountPrice or notifyChecked. Until it is set,
        // this click is ignored, because it is a lateinit.
        payButton.setSafeClickListener {
            if (!::selectedAccountPrice.isInitialized) return@setSafeClickListener
            // checkedId selects the branch; an id that matches neither Alipay nor WeChat makes the
            // click do nothing.
            val payRadioButtonId = payRadioGroup.checkedId
            // Two decimals, with ties rounded toward zero for positive amounts: 12.345 becomes
            // 12.34, 12.346 becomes 12.35, and 19.9 becomes 19.90.
            val price = selectedAccountPrice.amount.setScale(2, BigDecimal.ROUND_HALF_DOWN)
            when (payRadioButtonId) {
                R.id.radioButtonAlipay -> {
                    val rechargePresenter = presenter as RechargePresenter
                    // Sends the selected option's type, name and description with the rounded
                    // price; the WeChat branch below is the same apart from the API call and the
                    // observer.
                    val observable = RxSchedulers.applySchedulers(
                        (rechargePresenter.model as UpgradeOrderApi).createAlipayOrder(
                            selectedAccountPrice.productType,
                            selectedAccountPrice.productName,
                            price,
                            selectedAccountPrice.description)
                            .e((rechargePresenter.view as UpgradeOrderView).lifecycleProvider()
                                .c(Lifecycle.Event.ON_DESTROY)))
                    val orderView = rechargePresenter.view as UpgradeOrderView
                    observable.c(AlipayOrderObserver(rechargePresenter, orderView))
                }
                R.id.radioButtonWechat -> {
                    //微信支付
                    val rechargePresenter = presenter as RechargePresenter
                    val observable = RxSchedulers.applySchedulers(
                        (rechargePresenter.model as UpgradeOrderApi).createWechatOrder(
                            selectedAccountPrice.productType,
                            selectedAccountPrice.productName,
                            price,
                            selectedAccountPrice.description)
                            .e((rechargePresenter.view as UpgradeOrderView).lifecycleProvider()
                                .c(Lifecycle.Event.ON_DESTROY)))
                    val orderView = rechargePresenter.view as UpgradeOrderView
                    observable.c(WechatOrderObserver(rechargePresenter, orderView))
                }
            }
        }
    }

    /**
     * Fills the layout that matches the list size and defaults selectedAccountPrice to the first
     * entry. Sizes other than 1 or 2 only set productNameView and accountPriceList, leaving
     * visibility and the selection as they were.
     */
    override fun showAccountPrice(bean: AccountPriceBean) {
        productNameView.text = bean.productName
        accountPriceList = bean.upgradeList
        when (bean.upgradeList.size) {
            2 -> {
                selectedAccountPrice = bean.upgradeList[0]
                orderInfosLayout.visibility = View.VISIBLE
                orderInfoLayout.visibility = View.GONE
                emptyBackground.visibility = View.GONE

                // Example: amount 12.5 gives "￥12.5元", of length 6, so the spans from 1 to 5
                // enlarge and redden "12.5" and leave the currency sign and the last character
                // plain.
                var priceText = "￥${selectedAccountPrice.amount.toPlainString()}元"
                val price1 = SpannableString(priceText)
                price1.setSpan(RelativeSizeSpan(1.5f), 1, price1.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                price1.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 1, price1.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//设置颜色
                orderName1View.text = selectedAccountPrice.productName
                orderPrice1View.text = price1
                orderDesc1View.text = selectedAccountPrice.description
                // The second entry is shown but not selected; notifyChecked switches to it.
                val selectedAccountPrice2 = bean.upgradeList[1]
                priceText = "￥${selectedAccountPrice2.amount.toPlainString()}元"
                val price2 = SpannableString(priceText)
                price2.setSpan(RelativeSizeSpan(1.5f), 1, price2.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                price2.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 1, price2.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//设置颜色
                orderName2View.text = selectedAccountPrice2.productName
                orderPrice2View.text = price2
                orderDesc2View.text = selectedAccountPrice2.description
            }
            1 -> {
                selectedAccountPrice = bean.upgradeList[0]
                emptyBackground.visibility = View.GONE
                orderInfoLayout.visibility = View.VISIBLE
                orderInfosLayout.visibility = View.GONE
                var priceText = "￥${selectedAccountPrice.amount.toPlainString()}元"
                val spanPrice = SpannableString(priceText)
                spanPrice.setSpan(RelativeSizeSpan(1.5f), 1, spanPrice.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanPrice.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 1, spanPrice.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//设置颜色
                amountView.text = spanPrice
                // Replaces the bean.productName text set at the top of this method with the single
                // entry's name.
                productNameView.text = selectedAccountPrice.productName
                descriptionView.text = selectedAccountPrice.description

            }
        }
    }

    /**
     * Hides both option layouts and shows the empty one. The selection is left as it is, so an
     * option set earlier still reaches the pay button.
     */
    override fun onPayInfoFailed() {
        ToastUtils2.show("获取支付信息失败，请稍后重试！")
        orderInfoLayout.visibility = View.GONE
        orderInfosLayout.visibility = View.GONE
        emptyBackground.visibility = View.VISIBLE
    }


    /**
     * Stores outOrderNo in App.envTag before paying. payV2 blocks until the Alipay flow ends, so
     * it runs on a new thread, and its result map travels in a Message to payHandler, where the
     * status is read.
     */
    override fun onAlipayOrder(vo: AlipayPreOrderVo) {
        App.envTag = vo.outOrderNo
        val alipayOrderString = vo.order
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(alipayOrderString, true)
            val msg = Message.obtain()
            msg.what = payResultWhat
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()
    }

    /**
     * Stores outOrderNo in App.envTag, then copies the server's signed fields into a PayReq;
     * packageValue is the fixed Sign=WXPay that the WeChat app-pay request uses. This method does
     * not handle the payment result.
     */
    override fun onWechatOrder(vo: WechatPreOrderVo) {
        App.envTag = vo.outOrderNo
        val req = PayReq()
        req.appId = vo.appid
        req.partnerId = vo.partnerid
        req.prepayId = vo.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = vo.noncestr
        req.timeStamp = vo.timestamp
        req.sign = vo.sign
        wechatApi.sendReq(req)
    }

    /**
     * Shows the same toast as onOrderGenerateFailed and, unlike onPayInfoFailed, leaves the
     * layouts as they are.
     */
    override fun onOrderGenerateError() {
        ToastUtils2.show("订单生成失败，请稍后重试！")
    }

    override fun onOrderGenerateFailed() {
        ToastUtils2.show("订单生成失败，请稍后重试！")
    }

    /**
     * Both radio groups call this. Only mRadioButton1 and mRadioButton2 change the selection, to
     * list entries 0 and 1, which match the first and second option views that showAccountPrice
     * fills; pay-method ids fall through with no effect.
     */
    override fun notifyChecked(radioGroupState: RadioGroupState, checkedId: Int) {
        when (checkedId) {
            R.id.mRadioButton1 -> {
                selectedAccountPrice = accountPriceList[0]
            }
            R.id.mRadioButton2 -> {
                selectedAccountPrice = accountPriceList[1]
            }
        }
    }

    override fun isSwipeBackAllowed(): Boolean {
        return true
    }

    override fun getRootLayout(): Any {
        return R.layout.main_fragment_upgrade_payment
    }

    /**
     * Other methods cast presenter to RechargePresenter, so the type returned here must stay in
     * step with those casts.
     */
    override fun createPresenter(): Presenter {
        return RechargePresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the receiver created in initViews to the d method of m1.a_2, matching the b call made
     * there.
     */
    override fun onDestroyView2() {
        super.onDestroyView2()
        activity?.also {
            m1.a_2.a(it.applicationContext).d(payResultReceiver!!)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
