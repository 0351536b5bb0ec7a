/*
 * Shows a renewal notice for one pay record whose id is read from the fragment arguments. initView
 * binds the text views and then asks the presenter for the pay info and for the renewal QR code,
 * both with that same id. The presenter's answers arrive in obtainPayInfoSuccess, which fills the
 * name, price, date and state texts, and in obtainRenewQRCodeSuccess, which reveals the QR entry.
 * Tapping that entry opens the renew scan fragment for the same id.
 */
package com.dalnevia.parent.student.pay

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import app.view.click
import app.view.visible
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import com.parentapp.core.student.pay.RenewNoticePresenter
import com.parentapp.core.student.pay.RenewNoticeView
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/stu/RenewNoticeFragment")
class RenewNoticeFragment : SupportMvpFragment<RenewNoticePresenter>(), RenewNoticeView {

    /**
     * Read lazily on first use. If the arguments or the key are missing, the id is 0, and 0 is
     * then sent to both requests and to the scan screen.
     */
    private val mPayInfoId by lazy { arguments?.getInt("extra_business_id") ?: 0 }

    /**
     * These lateinit views are assigned only in initView, and touching one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTvPayTitle: BLTextView
    private lateinit var mTvPayState: BLTextView
    private lateinit var mTvPayDate: BLTextView
    private lateinit var mTvPayPrice: BLTextView
    private lateinit var mTvNoPayBabyName: BLTextView
    private lateinit var mTvRenewTitle: BLTextView
    private lateinit var mTvRenewQRCode: BLTextView

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initListener() {
        super.initListener()
        // This reads mTvRenewQRCode, so initView must already have run when this listener is
        // attached.
        mTvRenewQRCode.click {
            // The id is passed under the key "extra_id", while this fragment reads its own id from
            // "extra_business_id".
            startBrotherFragment(RouteNavigator.getFragment("/pay/RenewScanFragment", "extra_id" to mPayInfoId))
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // The `!!` throws if the fragment has no view yet or if the layout lacks the id.
        mTvRenewQRCode = view?.findViewById<BLTextView>(R.id.mTvRenewQRCode)!!
        mTvNoPayBabyName = view?.findViewById<BLTextView>(R.id.mTvNoPayBabyName)!!
        mTvPayPrice = view?.findViewById<BLTextView>(R.id.mTvPayPrice)!!
        mTvPayDate = view?.findViewById<BLTextView>(R.id.mTvPayDate)!!
        mTvPayState = view?.findViewById<BLTextView>(R.id.mTvPayState)!!
        mTvPayTitle = view?.findViewById<BLTextView>(R.id.mTvPayTitle)!!
        mTvRenewTitle = view?.findViewById<BLTextView>(R.id.mTvRenewTitle)!!

        // Both requests go out together. Each callback writes to different views, so neither
        // depends on the other arriving first.
        mPresenter.obtainPayInfo(mPayInfoId)
        mPresenter.obtainRenewQRCode(mPayInfoId)
    }

    override fun obtainPayInfoSuccess(data: PayInfoBean) {
        mTvNoPayBabyName.text = data.babyRealName
        mTvPayPrice.text = data.price.toString()
        mTvPayDate.text = data.renewTime
        // Only states 1 and 2 set the state and title texts. Any other value leaves both texts as
        // the layout defines them.
        when (data.renewState) {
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

    override fun obtainRenewQRCodeSuccess(data: PayQRCodeBean) {
        // A null or empty qrCode keeps the entry and its title hidden. The code value itself is
        // never shown here, it only controls visibility.
        if (!data.qrCode.isNullOrEmpty()) {
            mTvRenewQRCode.visible()
            mTvRenewTitle.visible()
        }

    }

    override fun initPresenter(): RenewNoticePresenter = RenewNoticePresenter(this)

    override fun initRootContainer(): Int? = R.layout.stu_fragment_pay_notice
}
