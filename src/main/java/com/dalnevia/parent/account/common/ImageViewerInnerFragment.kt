/*
 * Shows one image, whose URL comes from the "extra_image" argument, in a zoomable view, and offers
 * to save it. initView keeps the loading indicator's animation, and onLazyInitView passes the URL
 * to mIvImg.l. The fragment registers itself as the view's display listener, so its onCompleted,
 * onCanceled and onError overrides stop and hide that indicator. onCompleted also stores the image
 * attributes that downloadPicture later reads to choose between a gif and a bitmap save. Becoming
 * visible or invisible passes a start or stop flag to the shown drawable.
 */
package com.dalnevia.parent.account.common

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.dalnevia.parent.R
import app.view.gone
import app.parent.base.common.ext.saveToAlbum
import com.dalnevia.parent.core.ext.toFileName
import app.util.toast
import com.dalnevia.parent.core.rx.SchedulerTransformer
import com.parentapp.core.common.storage.PictureStorage
import app.parent.base.ui.dialog.showListDialog
import c.k0.a.q.i.i_2
import c.k0.a.q.o.a0
import c.k0.a.q.o.d0
import c.k0.a.q.o.d_2
import c.k0.a.q.o.h_2
import c.k0.a.q.o.m
import c.k0.a.q.o.q
import c.k0.a.q.o.r
import c.k0.a.q.o.x
import c.k0.a.q.s.j_2
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.ui.base.SupportFragment
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.account_fragment_image_viewer_inner.*

class ImageViewerInnerFragment : SupportFragment(), h_2 {

    private var mImageAttrs: i_2? = null
    private var mLoadingAnim: AnimationDrawable? = null

    private val mUrl: String by lazy {
        // Falls back to an empty string when there are no arguments or the key is absent.
        arguments?.getString("extra_image", "") ?: ""
    }

    // Lazy, so the file name is only derived from mUrl at the first save attempt.
    private val mDownloadName: String by lazy {
        mUrl.toFileName()
    }

    override fun initRootContainer(): Int? = R.layout.account_fragment_image_viewer_inner

    override fun supportImmersionBarEnabled(): Boolean = false

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // Turns on gif decoding so that gifControl has an animated drawable to act on.
        mIvImg.options.setDecodeGifImage(true)
        mIvImg.setZoomEnabled(true)

        val loadingDrawable = mIvLoading.drawable
        // Only an AnimationDrawable is kept; otherwise mLoadingAnim stays null and every later ?.
        // call on it does nothing.
        if (loadingDrawable is AnimationDrawable) {
            mLoadingAnim = loadingDrawable
            loadingDrawable.start()
        }
    }

    override fun initListener() {
        mIvImg.setDisplayListener(this)
        // A tap leaves the viewer through the activity's back handling, and a long press opens the
        // save dialog.
        mIvImg.zoomer?.setOnViewTapListener { _, _, _ ->
            mContext.onBackPressed()
        }
        mIvImg.zoomer?.setOnViewLongPressListener { _, _, _ ->
            showListDialog(mContext, arrayOf("\u4fdd\u5b58\u56fe\u7247")) {
                // The dialog has a single entry, so index 0 is the only choice that saves.
                if (it == 0) {
                    downloadPicture()
                }
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Loading waits for lazy init rather than running in initView.
        mIvImg.l(mUrl)
    }

    override fun onStarted() {
        mLoadingAnim?.start()
    }

    // Cancel and error hide the indicator but leave mImageAttrs null, so saving stays a no-op.
    override fun onCanceled(cause: d_2) {
        mLoadingAnim?.stop()
        mIvLoading?.gone()
    }

    override fun onError(cause: r) {
        mLoadingAnim?.stop()
        mIvLoading?.gone()
    }

    override fun onCompleted(drawable: Drawable, imageFrom: x, imageAttrs: i_2) {
        // Kept so that downloadPicture can read the MIME type.
        mImageAttrs = imageAttrs
        mLoadingAnim?.stop()
        mIvLoading?.gone()
    }

    private fun downloadPicture() {
        // A save requested before onCompleted has run returns silently.
        val safeImageAttrs = mImageAttrs ?: return
        val mimeType = safeImageAttrs.c() ?: ""
        // Only an "image/gif" MIME type, in any case, keeps the .gif extension; every other or missing
        // type is saved as .png.
        val isGif = mimeType.equals("image/gif", true)
        val fileName = mDownloadName + if (isGif) ".gif" else ".png"
        val filePath = PictureStorage.getPictureFile(fileName)
        // An existing file with the same derived name counts as already saved, and nothing is
        // rewritten.
        if (filePath.exists()) {
            toast(R.string.download_picture_success)
        } else if (isGif) {
            // The gif branch saves the value from result.a().a(); a null result.a() ends the save
            // without a message.
            Sketch.e(mContext).b(mUrl, object : m {
                @SuppressLint("CheckResult")
                override fun a(result: q) {
                    val diskCacheEntry = result.a() ?: return
                    val observable = diskCacheEntry.a().saveToAlbum(mContext, filePath).compose(SchedulerTransformer())
                        .compose(mLifecycleProvider.bindToLifecycle())
                    observable.subscribeBy(onNext = {
                        if (it) toast(R.string.download_picture_success)
                    }, onError = {})
                }

                override fun onStarted() {}

                override fun onCanceled(cause: d_2) {}

                override fun onError(cause: r) {}
            }).c()
        } else {
            // Other types take the d listener path and save the bitmap from result.a() to the same
            // .png path.
            Sketch.e(mContext).d(mUrl, object : a0 {
                @SuppressLint("CheckResult")
                override fun onCompleted(result: d0) {
                    val bitmap = result.a() ?: return
                    val observable = bitmap.saveToAlbum(mContext, filePath).compose(SchedulerTransformer())
                        .compose(mLifecycleProvider.bindToLifecycle())
                    observable.subscribeBy(onNext = {
                        if (it) toast(R.string.download_picture_success)
                    }, onError = {})
                }

                override fun onStarted() {}

                override fun onCanceled(cause: d_2) {}

                override fun onError(cause: r) {}
            }).c()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        gifControl(true)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        gifControl(false)
    }

    private fun gifControl(start: Boolean) {
        // Only a drawable resolved to c.k0.a.q.k.d_2 is affected; any other result is ignored.
        val displayer = j_2.w(mIvImg.drawable)
        if (displayer is c.k0.a.q.k.d_2) {
            if (start) displayer.h(true, false) else displayer.h(false, false)
        }
    }
}
