package app.recruit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.mvp.Presenter
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.ui.BaseSwipeBackFragment
import app.dialog.showConfirmDialog
import app.listener.DispatchRunnable
import app.view.clickWithTrigger
import app.image.badge.ImageLoadListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.RecruitQrcodeBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/student/RecruitQrcodeFragment")
class RecruitQrcodeFragment : BaseSwipeBackFragment(), RecruitQrcodeView {
    lateinit var mIvRenewQRCode: SketchImageView
    lateinit var mTvSaveQRCode: BLTextView
    /**
     * Built from qrCodeUrl on first access, so it reads an empty URL if accessed before showQrcode
     * runs, and later URL changes are not seen.
     */
    val qrCodeLazy = lazy {
        ToastUtils2.createTask(qrCodeUrl)
    }
    /**
     * Empty until showQrcode stores the fetched URL.
     */
    var qrCodeUrl = ""

    override fun initData() {
        // The dialog asks for confirmation before saving, and its confirm action is set once the
        // dialog is created.
        mTvSaveQRCode.clickWithTrigger {
            showConfirmDialog(hostContext, content = "要保存二维码到手机相册吗？", onConfirm = { dialog ->
                dialog.confirmAction = DispatchRunnable(this, 9)
                dialog.close()
            })
        }
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById<TitleBar>(R.id.mTitleBar)
    }

    override fun initViews(savedInstanceState: Bundle?, root: View) {
        // The !! throws if the view is not created yet or the layout lacks this id.
        mIvRenewQRCode = view?.findViewById<SketchImageView>(R.id.mIvRenewQRCode)!!
        mTvSaveQRCode = view?.findViewById<BLTextView>(R.id.mTvSaveQRCode)!!
        getTitleBar()?.setTitle("体验码")
        val presenter = this.presenter as RecruitQrcodePresenter
        // The fetch is bound to the ON_DESTROY event of the view's lifecycle subject.
        RxSchedulers.applySchedulers(
            (presenter.model as RecruitQrcodeApi).fetchQrcode()
                .e(presenter.view.lifecycleSubject.c(Lifecycle.Event.ON_DESTROY))
        ).c(RecruitQrcodeObserver(presenter, presenter.view))
    }

    override fun createPresenter(): Presenter = RecruitQrcodePresenter(this)

    override fun getRootLayout(): Any = R.layout.parent_fragment_recruit_code

    override fun showQrcode(bean: RecruitQrcodeBean) {
        // Stored before display so the save action can use the URL.
        qrCodeUrl = bean.qrCode
        // display with the default placeholder and a progress listener
        val imageView = mIvRenewQRCode
        val url = bean.qrCode
        val placeholder = R.drawable.place_bg
        val request = Sketch.c(imageView.context).a(url, imageView)
        request.e.g(placeholder)
        request.e.f(placeholder)
        request.e.h(placeholder)
        val options = request.e
        options.o = bi.c_2()
        options.t = gi.e0_2.b_2.d
        request.b()
        request.a()
        imageView.setDisplayListener(ImageLoadListener())
    }
}
