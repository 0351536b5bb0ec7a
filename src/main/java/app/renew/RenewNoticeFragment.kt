/*
 * Shows a renewal notice for one business id. Once the views are bound, it asks the presenter's
 * model for the pay QR code and the pay info, and the two callbacks feed the results back into
 * showQrCode and showPayInfo. Both requests pass through bindUntilEvent(ON_DESTROY) on the view's
 * lifecycle subject and applySchedulers before their callbacks subscribe. showQrCode makes the QR
 * button and its title visible only when a non-empty code arrives. Tapping the button opens the
 * scan page for the same id.
 */
package app.renew

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.bundleOf
import app.network.Response
import app.function.Router
import reactive.Observable
import app.rx.applySchedulers
import app.util.ViewUtils

@Route(path = "/msg/RenewNoticeFragment")
class RenewNoticeFragment : BaseSwipeBackFragment(), RenewNoticeView {

    /**
     * Read once, on first use. With no arguments the default 0 is used, and arguments lacking the
     * key also give 0 from Bundle.getInt.
     */
    private val businessId: Int by lazy {
        arguments?.getInt("extra_business_id") ?: DEFAULT_BUSINESS_ID
    }

    companion object {
        const val DEFAULT_BUSINESS_ID = 0
    }

    private lateinit var mTvRenewQRCode: BLTextView
    private lateinit var mTvNoPayBabyName: BLTextView
    private lateinit var mTvPayPrice: BLTextView
    private lateinit var mTvPayDate: BLTextView
    private lateinit var mTvPayState: BLTextView
    private lateinit var mTvPayTitle: BLTextView
    private lateinit var mTvRenewTitle: BLTextView

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun createPresenter(): Presenter {
        return RenewNoticePresenter(this)
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_pay_notice
    }

    override fun initData() {
        ViewUtils.setOnClick(mTvRenewQRCode) {
            // Opens the scan page with the same business id under request code 0. The cast throws
            // if the router returns null or something that is not an ISupportFragment.
            startForResult(
                Router.navigate(
                    "/msg/RenewScanFragment",
                    bundleOf("extra_id" to businessId),
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment,
                0
            )
        }
    }

    override fun initViews(bundle: Bundle?, rootView: View) {
        // Each !! throws if the fragment's view is not yet created or an id is missing from the
        // layout, so these lookups must run before initData's click setup uses mTvRenewQRCode.
        mTvRenewQRCode = view?.findViewById<BLTextView>(R.id.mTvRenewQRCode)!!
        mTvNoPayBabyName = view?.findViewById<BLTextView>(R.id.mTvNoPayBabyName)!!
        mTvPayPrice = view?.findViewById<BLTextView>(R.id.mTvPayPrice)!!
        mTvPayDate = view?.findViewById<BLTextView>(R.id.mTvPayDate)!!
        mTvPayState = view?.findViewById<BLTextView>(R.id.mTvPayState)!!
        mTvPayTitle = view?.findViewById<BLTextView>(R.id.mTvPayTitle)!!
        mTvRenewTitle = view?.findViewById<BLTextView>(R.id.mTvRenewTitle)!!

        // Both casts throw unless the presenter is a RenewNoticePresenter and its model implements
        // RenewNoticeModel.
        val controller = presenter as RenewNoticePresenter

        val qrCodeObservable: Observable<Response<ApiResult<PayQRCodeBean>>> =
            (controller.getModel() as RenewNoticeModel).fetchPayQrCode(businessId)



        val subject = controller.view!!.lifecycleSubject
        qrCodeObservable
            .compose(subject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .subscribe(PayQRCodeCallback(controller, controller.view))

        val infoObservable: Observable<Response<ApiResult<PayInfoBean>>> =
            (controller.getModel() as RenewNoticeModel).fetchPayInfo(businessId)


        // This request is independent of the QR-code one, and the two display methods touch
        // separate views, so the screen does not depend on which result arrives first.
        infoObservable
            .compose(controller.view!!.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .subscribe(PayInfoCallback(controller, controller.view))

    }

    override fun showQrCode(bean: PayQRCodeBean) {
        // A null or empty code leaves both views as they were, and nothing here hides them again.
        if (!bean.qrCode.isNullOrEmpty()) {
            mTvRenewQRCode.visibility = View.VISIBLE
            mTvRenewTitle.visibility = View.VISIBLE
        }

    }

    override fun showPayInfo(bean: PayInfoBean) {
        mTvNoPayBabyName.text = bean.babyRealName
        // The price is shown through toString with no formatting.
        mTvPayPrice.text = bean.price.toString()
        mTvPayDate.text = bean.renewTime

        // Only states 1 and 2 set text. Any other value leaves the state and title text unchanged.
        when (bean.renewState) {
            1 -> {
                mTvPayState.text = "待续费"
                mTvPayTitle.text = "您已临近续费时间，请及时续费！"
            }

            2 -> {
                mTvPayState.text = "已超期"
                mTvPayTitle.text = "您已超过续费时间，请及时按期续费！"
            }
        }
    }
}
