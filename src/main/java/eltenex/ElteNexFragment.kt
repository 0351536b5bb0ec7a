/*
 * Shows a renewal payment QR code with its price and account name, and lets the user save it after
 * confirming. initViews binds the views and requests the code for the extra_id argument through
 * the presenter's model, passing a PayQRCodeCallback to receive the answer. That callback calls
 * showQRCode, which records qrCode and loads the image with Sketch. The casts in initViews hold
 * only while createPresenter returns an ElteNexPresenter. initData wires the save button to a
 * confirmation dialog.
 */
package eltenex

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.SwitchRunnable
import app.image.badge.ImageLoadListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.TitleBar
import decoder.ImageDecoder
import image.ImageRequest
import app.mvp.Presenter
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.ui.BaseSwipeBackFragment
import app.util.AppUtils
import app.dialog.showConfirmDialog
import app.util.ViewUtils

@Route(path = "/msg/RenewScanFragment")
class ElteNexFragment : BaseSwipeBackFragment(), ElteNexView {
    private lateinit var tvPrice: BLTextView
    private lateinit var tvCollection: BLTextView
    private lateinit var ivRenewQRCode: SketchImageView
    private lateinit var tvSaveQRCode: BLTextView
    /**
     * Public field holding the last shown code string; it is empty until showQRCode runs.
     */
    @JvmField
    var qrCode = ""
    /**
     * Computed from qrCode on each read, so a read before showQRCode doesn't fix the key.
     */
    val qrKey get() = ToastUtils2.buildKey(qrCode)
    /**
     * Read from the arguments once, on first use; it is 0 when there are no arguments or no
     * extra_id entry.
     */
    private val extraId: Int by lazy { arguments?.getInt("extra_id") ?: 0 }
    /**
     * Null until the fragment's view exists.
     */
    override fun getTitleBar(): TitleBar? =
        view?.findViewById<TitleBar>(R.id.mTitleBar)
    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_pay_renew
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // Each lookup goes through the fragment's view, and the !! makes a missing view or id
        // throw here rather than later.
        tvPrice = view?.findViewById<BLTextView>(R.id.mTvPrice)!!
        tvCollection = view?.findViewById<BLTextView>(R.id.mTvCollection)!!
        ivRenewQRCode = view?.findViewById<SketchImageView>(R.id.mIvRenewQRCode)!!
        tvSaveQRCode = view?.findViewById<BLTextView>(R.id.mTvSaveQRCode)!!
        // The casts rely on createPresenter returning ElteNexPresenter, whose model is
        // PayQRCodeApiImpl.
        val renewPresenter = presenter as ElteNexPresenter
        val model = renewPresenter.model as PayQRCodeService
        // The ON_DESTROY binding is applied to the request before applySchedulers wraps it; the
        // answer comes back on the main thread, where the image loader must be started.
        val observable = RxSchedulers.applySchedulers(
            model.fetchQRCode(extraId)
                .e((renewPresenter.view as ElteNexView).lifecycleSubject.untilEvent(Lifecycle.Event.ON_DESTROY))
        )
        // The callback receives both the presenter and its view, which is this same fragment cast
        // to ElteNexView.
        val renewView = renewPresenter.view as ElteNexView
        observable.c(PayQRCodeCallback(renewPresenter, renewView))
    }

    override fun showQRCode(bean: PayQRCodeBean) {
        // Set before the image load; qrKey is computed from it.
        qrCode = bean.qrCode
        tvPrice.text = bean.price.toString()
        tvCollection.text = bean.accountName
        // The qrCode string doubles as the image URL passed to Sketch.
        val url = bean.qrCode
        val placeholder = R.drawable.place_bg
        val listenDisplay = true
        val context = ivRenewQRCode.context
        // Both branches build the same request; this one also calls prepare before commit and
        // attaches an ImageLoadListener after it.
        if (listenDisplay) {
            val helper = Sketch.c(context).a(url, ivRenewQRCode)
            // One placeholder drawable covers the loading, error and empty states.
            helper.options.setLoadingImage(placeholder)
            helper.options.setErrorImage(placeholder)
            helper.options.setEmptyImage(placeholder)
            val decoder = ImageDecoder()
            val options = helper.options
            // The custom decoder and default cache policy are set on the options before prepare
            // and commit are called.
            options.decoder = decoder
            options.cachePolicy = ImageRequest.CachePolicy.DEFAULT
            helper.prepare()
            helper.commit()
            ivRenewQRCode.setDisplayListener(ImageLoadListener())
        } else {
            val helper = Sketch.c(context).a(url, ivRenewQRCode)
            helper.options.setLoadingImage(placeholder)
            helper.options.setErrorImage(placeholder)
            helper.options.setEmptyImage(placeholder)
            val decoder = ImageDecoder()
            val options = helper.options
            options.decoder = decoder
            options.cachePolicy = ImageRequest.CachePolicy.DEFAULT
            helper.commit()
        }
    }

    override fun initData() {
        // Saving asks for confirmation first. The confirm button sets the runnable that runs once
        // the dialog has closed.
        ViewUtils.setClickListener(tvSaveQRCode) {
            showConfirmDialog(
                context = hostContext,
                content = "确定保存二维码？",
                onConfirm = { dialog ->
                    dialog.confirmAction = SwitchRunnable(this, 8)
                    dialog.close()
                }
            )
        }
    }

    /**
     * Builds the presenter with this fragment as its view, which is the view that
     * PayQRCodeCallback later reports to.
     */
    override fun createPresenter(): Presenter {
        return ElteNexPresenter(this)
    }
}
