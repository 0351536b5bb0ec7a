/*
 * Shows the recharge product and lets the user pay for it with Alipay or WeChat. onLazyInitView
 * asks PaymentPresenter for the price, which comes back through onAccountPriceLoaded and is stored
 * in accountPrice. The pay button then reads the checked radio button and asks the presenter for
 * an order of that kind. The presenter's observers return the pre-order to onAlipayOrderCreated or
 * onWechatOrderCreated, which hand it to the payment SDK, or they call the failure toasts. Alipay
 * results come back through payHandler, and a local broadcast registered in initViews also leads
 * to commitPendingTransaction.
 */
package mine.recharge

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
import app.event.StateEvent
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import app.view.onClick
import app.util.ToastUtils2
import java.math.BigDecimal

@Route(path = "/app/PaymentFragment")
class PaymentFragment : BaseSwipeBackFragment(), RechargeView, RadioGroupState.CheckedChangeCallback {

	/**
	 * Set only by onAccountPriceLoaded and read by the pay button, so the price must have loaded
	 * before the button is used, or reading it throws UninitializedPropertyAccessException.
	 */
	lateinit var accountPrice: AccountPriceBean

	/**
	 * Created and registered in initViews, then unregistered in j2 through the same
	 * application-context manager. j2 force-unwraps it, so initViews must run first.
	 */
	private var payResultReceiver: PayResultReceiver? = null

	/**
	 * 微信appid
	 */
	private val appId = "YOUR_WECHAT_APP_ID"

	/**
	 * The what code of the Message that carries the Alipay result map from the payment thread to
	 * payHandler.
	 */
	private val MSG_PAY_RESULT = 1

	/**
	 * The same value is sent for both Alipay and WeChat orders.
	 */
	private val payType = 1

	/**
	 * 商品名称
	 */
	private lateinit var productNameView: BLTextView

	/**
	 * 商品价格
	 */
	private lateinit var amountView: BLTextView

	/**
	 * 商品描述
	 */
	private lateinit var descriptionView: BLTextView

	/**
	 * 支付方式
	 */
	private lateinit var payRadioGroup: NestedLinearRadioGroup

	/**
	 * 支付按钮
	 */
	private lateinit var payButton: BLTextView

	/**
	 * 微信API
	 */
	private lateinit var wechatApi: IWXAPI

	/**
	 * Handler() binds to the looper of the thread that constructs the fragment, so the result
	 * posted by the payment thread is handled there and not on the worker thread.
	 */
	@SuppressLint("HandlerLeak")
	private val payHandler: Handler = object : Handler() {
		override fun handleMessage(msg: Message) {
			when (msg.what) {
				MSG_PAY_RESULT -> {
					// The map is the return value of PayTask.payV2, and only its resultStatus
					// entry decides which toast is shown.
					val result = msg.obj as Map<String, String>
					var resultStatus: String? = null
					val iterator = result.keys.iterator()
					while (iterator.hasNext()) {
						val key = iterator.next()
						if (TextUtils.equals(key, "resultStatus")) {
							resultStatus = result[key]
						} else if (TextUtils.equals(key, "result")) {
							val res = result[key]
						} else if (TextUtils.equals(key, "memo")) {
							val memo = result[key]
						}
					}
					// 9000 shows a success toast and posts StateEvent(13). 8000 shows a processing
					// toast and calls commitPendingTransaction, as the broadcast receiver does.
					// 6001 shows a cancelled toast. Any other value, including a missing
					// resultStatus left as null, shows a failure toast.
					when (resultStatus) {
						"9000" -> {
							ToastUtils2.show("支付成功！")
							xm.c_2.b().f(StateEvent(13))
						}
						"8000" -> {
							ToastUtils2.show("交易处理中！")
							commitPendingTransaction()
						}
						"6001" -> {
							ToastUtils2.show("订单取消！")
						}
						else -> {
							ToastUtils2.show("支付失败！")
						}
					}
				}
			}
		}
	}

	override fun getTitleBar(): TitleBar? {
		return view?.findViewById(R.id.mTitleBar)
	}

	override fun initToolbar() {
		super.initToolbar()
	}

	override fun getRootLayout(): Any {
		return R.layout.main_fragment_payment
	}

	override fun initViews(savedInstanceState: Bundle?, rootView: View) {
		// Each view is looked up from the fragment's view and force-unwrapped, so an id missing
		// from main_fragment_payment throws here.
		productNameView = view?.findViewById<BLTextView>(R.id.mTvProductName)!!
		amountView = view?.findViewById<BLTextView>(R.id.mTvAmount)!!
		descriptionView = view?.findViewById<BLTextView>(R.id.mTvDescription)!!

		payRadioGroup = view?.findViewById<NestedLinearRadioGroup>(R.id.payRadioGroup)!!
		payRadioGroup.setOnCheckedChangeListener(this)

		payButton = view?.findViewById<BLTextView>(R.id.mPayButton)!!

		// wechatApi must be created and registered here before onWechatOrderCreated can send a
		// PayReq.
		wechatApi = WXAPIFactory.createWXAPI(mContext, null)
		wechatApi.registerApp(appId)

		payResultReceiver = PayResultReceiver()
		// Only intents with the action POP_ACCOUNT_PAY_FRAGMENT reach payResultReceiver, and
		// nothing is registered if activity is null.
		val intentFilter = IntentFilter("POP_ACCOUNT_PAY_FRAGMENT")
		activity?.let {
			val localBroadcastManager = m1.a_2.a(it.applicationContext)
			localBroadcastManager.b(payResultReceiver!!, intentFilter)
		}
	}

	override fun initData() {
		onClick(payButton) {
			// The checked id is read at click time because notifyChecked keeps no state. If
			// neither payment radio button is checked, the click does nothing.
			val checkedId = this.payRadioGroup.getCheckedId()
			// 获取金额的两位数表达方式
			val acountPrice = accountPrice.amount.setScale(2, BigDecimal.ROUND_HALF_DOWN)
			when (checkedId) {
				// 支付宝支付
				R.id.radioButtonAlipay -> {
					// The cast holds because createPresenter returns a PaymentPresenter.
					val presenter = presenter as PaymentPresenter
					val payType = this@PaymentFragment.payType
					val productName = accountPrice.productName
					val description = accountPrice.description

					// 调用远程API
					presenter.createAlipayOrder(payType, productName, acountPrice, description)
				}
				// 微信支付
				R.id.radioButtonWechat -> {
					val presenter = presenter as PaymentPresenter
					val payType = this@PaymentFragment.payType
					val productName = accountPrice.productName
					val description = accountPrice.description

					// 调用远程API
					presenter.createWechatOrder(payType, productName, acountPrice, description)
				}
			}

		}
	}

	override fun onLazyInitView(savedInstanceState: Bundle?) {
		val presenter = presenter as PaymentPresenter
		presenter.loadAccountPrice()
	}

	override fun isSwipeBackAllowed(): Boolean {
		return true
	}

	/**
	 * 监听选中事件
	 *
	 * @param radioGroupState RadioGroup
	 * @param checkedId  选中的RadioButton的id
	 */
	@Suppress("UNUSED_PARAMETER")
	override fun notifyChecked(
		radioGroupState: RadioGroupState?,
		checkedId: Int
	) {
	}

	/**
	 * Receives the data that AccountPriceObserver passes on once the load started in
	 * onLazyInitView returns.
	 */
	override fun onAccountPriceLoaded(accountPrice: AccountPriceBean) {
		this.accountPrice = accountPrice
		// 商品名称
		productNameView.text = accountPrice.productName

		// 商品金额
		val amount = "￥" + accountPrice.amount.toPlainString() + "元"
		// For the amount 12.50, the string ￥12.50元 has length 7, so spans over [1, 6) enlarge and
		// redden exactly 12.50 and leave the two symbols unchanged.
		val amountSpannableString = SpannableString(amount)
		// 调整[1,amountSpannableString.length() - 1]范围内的金额字体,让第一个符号和最后一个字符不受影响
		amountSpannableString.setSpan(RelativeSizeSpan(1.5f), 1, amountSpannableString.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		amountSpannableString.setSpan(
			ForegroundColorSpan(Color.parseColor("#FF0000")),
			1,
			amountSpannableString.length - 1,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		// 商品金额
		amountView.text = amountSpannableString

		// 商品描述
		descriptionView.text = accountPrice.description
	}

	override fun onOrderFailed() {
		ToastUtils2.show("订单生成失败，请稍后重试！")
	}

	/**
	 * Reached when loading the account price fails, through AccountPriceObserver.
	 */
	override fun onPayFinished() {
		ToastUtils2.show("获取支付信息失败，请稍后重试！")
	}

	override fun onAlipayOrderCreated(alipayPreOrderVo: AlipayPreOrderVo) {
		// The order number is stored in App.envTag before the payment starts.
		App.envTag = alipayPreOrderVo.outOrderNo
		val orderInfo = alipayPreOrderVo.order
		// payV2 runs on a new Thread. Its result map comes back as a MSG_PAY_RESULT Message to
		// payHandler, which shows the outcome.
		val payRunnable = Runnable {
			// 构造PayTask对象
			val alipay = PayTask(activity)
			// 调用支付接口，获取支付结果
			val result = alipay.payV2(orderInfo, true)
			val msg = Message()
			msg.what = MSG_PAY_RESULT
			msg.obj = result
			payHandler.sendMessage(msg)
		}

		val payThread = Thread(payRunnable)
		payThread.start()
	}

	override fun onWechatOrderCreated(wechatPreOrderVo: WechatPreOrderVo) {
		App.envTag = wechatPreOrderVo.outOrderNo
		// Every PayReq field is copied from the pre-order except packageValue, which is the fixed
		// Sign=WXPay. sendReq uses the api registered in initViews.
		val req = PayReq()
		req.appId = wechatPreOrderVo.appid
		req.partnerId = wechatPreOrderVo.partnerid
		req.prepayId = wechatPreOrderVo.prepayid
		req.packageValue = "Sign=WXPay"
		req.nonceStr = wechatPreOrderVo.noncestr
		req.timeStamp = wechatPreOrderVo.timestamp
		req.sign = wechatPreOrderVo.sign
		wechatApi.sendReq(req)
	}

	/**
	 * Reached from AlipayOrderObserver's failure path, and shows the same toast as onOrderFailed.
	 */
	override fun onPayCancelled() {
        ToastUtils2.show("订单生成失败，请稍后重试！")
	}


	override fun createPresenter(): Presenter {
		return PaymentPresenter(this)
	}


	/**
	 * Any non-null intent delivered through the POP_ACCOUNT_PAY_FRAGMENT filter leads to
	 * commitPendingTransaction, and the intent's extras are never examined.
	 */
	inner class PayResultReceiver : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			if (null != intent) {
				commitPendingTransaction()
			}
		}
	}

	/**
	 * Unregisters payResultReceiver from the manager it was registered with in initViews, looked
	 * up again from the application context.
	 */
	override fun j2() {
		super.j2()
		activity?.let {
			val localBroadcastManager = m1.a_2.a(it.applicationContext)
			localBroadcastManager.d(payResultReceiver!!)
		}
	}

}
