/*
 * Shows the renewal payment QR code for an id taken from the fragment arguments and lets the user
 * save it as a PNG. initView binds the views and asks RenewScanPresenter for the code.
 * obtainRenewQRCodeSuccess stores the image address in mImage, fills in the price and account
 * name, and displays the image. Tapping the save button opens a confirm dialog whose
 * SaveConfirmAction calls downloadPicture, which fetches the image through Sketch and copies the
 * cached file into PictureStorage.
 */
package com.dalnevia.parent.student.pay.renew.scan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.parentapp.core.common.ext.fileNameOf
import app.view.onClick
import com.parentapp.core.common.ext.saveToStorage
import com.parentapp.core.common.ext.showText
import com.parentapp.core.common.rx.RxTransformer
import com.parentapp.core.common.storage.PictureStorage
import me.panpf.sketch.request.CancelCause
import me.panpf.sketch.request.DownloadListener
import me.panpf.sketch.request.DownloadResult
import me.panpf.sketch.request.ErrorCause
import com.dalnevia.parent.R
import com.parentapp.core.student.pay.renew.scan.RenewScanPresenter
import com.parentapp.core.student.pay.renew.scan.RenewScanView
import com.parentapp.core.ui.dialog.showConfirm
import app.util.ImageLoader
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import io.reactivex.rxkotlin.subscribeBy

@Route(path = "/pay/RenewScanFragment")
class RenewScanFragment  : SupportMvpFragment<RenewScanPresenter>(), RenewScanView {

    /**
     * Empty until obtainRenewQRCodeSuccess stores the QR code address. downloadPicture skips the
     * download while it stays empty.
     */
    var mImage = ""
    /**
     * Recomputed from mImage on every read, so it follows the latest loaded code. Callers append
     * ".png": a name of abc targets abc.png.
     */
    val mDownloadName get() = fileNameOf(mImage)
    /**
     * Missing arguments or a missing extra_id key give 0.
     */
    private val mQRCodeId by lazy { arguments?.getInt("extra_id") ?: 0 }

    private lateinit var mTvPrice: BLTextView
    private lateinit var mTvCollection: BLTextView
    private lateinit var mIvRenewQRCode: SketchImageView
    private lateinit var mTvSaveQRCode: BLTextView

    override fun initPresenter(): RenewScanPresenter =  RenewScanPresenter(this)

    override fun initRootContainer(): Int  = R.layout.stu_fragment_pay_renew

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * Reads mTvSaveQRCode, so initView must have bound it before this runs, or the lateinit access
     * throws.
     */
    override fun initListener() {
        super.initListener()
        mTvSaveQRCode.onClick{
            showConfirm(mContext, message = "确定保存二维码？", onConfirm = SaveConfirmAction(this@RenewScanFragment))
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        mTvPrice = view?.findViewById<BLTextView>(R.id.mTvPrice)!!
        mTvCollection = view?.findViewById<BLTextView>(R.id.mTvCollection)!!
        mIvRenewQRCode = view?.findViewById<SketchImageView>(R.id.mIvRenewQRCode)!!
        mTvSaveQRCode = view?.findViewById<BLTextView>(R.id.mTvSaveQRCode)!!
        mPresenter.loadQRCode(mQRCodeId)
    }

    override fun obtainRenewQRCodeSuccess(data: PayQRCodeBean) {
        mImage = data.qrCode
        mTvPrice.text = data.price.toString()
        mTvCollection.text = data.accountName
        ImageLoader.displayImage(mIvRenewQRCode, data.qrCode)
    }

    /**
     * Checks the target file first, so an existing picture is reported instead of downloaded
     * again. Only then does it download mImage through Sketch and, on completion, copy the
     * disk-cache file to the PictureStorage location.
     */
    fun downloadPicture() {
        val name = "$mDownloadName.png"
        val file = PictureStorage.fileFor(name)
        if (file.exists()) {
            showText("图片已经存在!")
        } else {
            if (mImage.isNotEmpty()) {
                Sketch.with(mContext).download(mImage, object : DownloadListener {
                    override fun onStarted() {
                    }

                    override fun onError(cause: ErrorCause) {
                    }

                    @SuppressLint("CheckResult")
                    override fun onCompleted(result: DownloadResult) {
                        // Without a disk-cache entry there is no file to copy, so the callback
                        // returns without any message.
                        val downloadResult = result.diskCacheEntry ?: return
                        val source = downloadResult.file
                        // bindToLifecycle ends the copy's subscription with the fragment's
                        // lifecycle. onNext shows the success text only for a true result, and any
                        // error shows a save-failed message.
                        source.saveToStorage(mContext, file)
                            .compose(RxTransformer())
                            .compose(mLifecycleProvider.bindToLifecycle())
                            .subscribeBy(
                                onNext = DownloadSuccessCallback::showDownloadSuccess,
                                onError = { showText("保存失败!") }
                            )
                    }

                    override fun onCanceled(cause: CancelCause) {
                    }

                }).commit()
            }
        }
    }
}
