/*
 * Crops a local image and returns the path of the cropped file to the caller. initView starts the
 * loading animation, pads the content below the status bar, attaches a CropHeightAdjuster and sets
 * the crop source. After the enter animation ends, the image is requested from Sketch with this
 * fragment as the listener. The a0 callbacks show or hide the loading view, and onCompleted sets
 * the bitmap and then applies the aspect ratio. Confirm crops and saves the image under a
 * timestamped name and returns the result through getParams.
 */
package com.dalnevia.parent.account.common

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import c.k0.a.k.f.a_2
import c.k0.a.q.o.a0
import c.k0.a.q.o.d0
import c.k0.a.q.o.d_2
import c.k0.a.q.o.r
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.picker.CropResult
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.crop.ImageCropLayout
import com.dalnevia.parent.ui.widget.AlphaLinearLayout
import com.dalnevia.parent.R
import app.util.BundleUtils
import common.app.core.kit.ext.NavigationBarUtil
import app.util.StringUtils
import app.util.ViewUtils
import java.io.File

/**
 * 头像裁剪器
 */
@Route(path = "/account/crop/ImageCropFragment")
open class ImageCropFragment : SupportFragment(), a0 {

    companion object {

        @JvmStatic
        internal val ARG_CROPPED_PATH = "extra_crop_image_path"

        @JvmStatic
        internal val ARG_ASPECT_RATIO_X = "extra_aspect_ratio_x"

        @JvmStatic
        internal val ARG_ASPECT_RATIO_Y = "extra_aspect_ratio_y"
    }

    /**
     * ARG_CROPPED_PATH carries the source image path in, and the same key carries the cropped path
     * out.
     */
    private val mImagePath by lazy { arguments?.getString(ARG_CROPPED_PATH, "") ?: "" }
    /**
     * Both ratio parts default to 0, which makes onCompleted clear any fixed aspect ratio.
     */
    private val mAspectRatioX by lazy { arguments?.getFloat(ARG_ASPECT_RATIO_X, 0f) ?: 0f }
    private val mAspectRatioY by lazy { arguments?.getFloat(ARG_ASPECT_RATIO_Y, 0f) ?: 0f }

    private var mLoadingAnim: AnimationDrawable? = null

    override fun onCreateFragmentAnimator(): a_2 = a_2()

    override fun supportStatusBarDarkFont(): Boolean = false

    override fun initRootContainer(): Int? = R.layout.account_fragment_avatar_crop

    override fun initListener() {
        ViewUtils.setOnClickListener(view?.findViewById<AlphaLinearLayout>(R.id.mLlCancel)) {
            pop()
        }

        ViewUtils.setOnClickListener(view?.findViewById<AlphaLinearLayout>(R.id.mLlConfirm)) {

            // With no source path, a tap on confirm does nothing.
            if (StringUtils.isEmpty(mImagePath)) return@setOnClickListener

            val crop = File(mImagePath).name
            // For example, source /sdcard/a/photo.jpg at time 1234 gives 1234-photo.jpg, so
            // repeated crops of the same file get distinct names.
            val dstName = "${System.currentTimeMillis()}-$crop"
            val cropResult = view?.findViewById<ImageCropLayout>(R.id.mCropLayout)!!.cropAndSave(dstName)
            // A null crop result leaves the fragment open and sets no result.
            if (cropResult != null) {
                setFragmentResult(Activity.RESULT_OK, BundleUtils.bundleOf(*getParams(cropResult)))
                pop()
            }
        }
    }

    /**
     * This is open so a subclass can return more pairs; the base version returns only the cropped
     * path.
     */
    open fun getParams(cropResult: CropResult): Array<Pair<String, Any?>> = arrayOf(
        Pair(ARG_CROPPED_PATH, cropResult.croppedPath)
    )

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        val drawable = view?.findViewById<AppCompatImageView>(R.id.mIvLoading)!!.drawable
        // The loading animation runs only if the image view's drawable is an AnimationDrawable.
        // Otherwise mLoadingAnim stays null, and the later start and stop calls do nothing.
        if (drawable is AnimationDrawable) {
            mLoadingAnim = drawable
            mLoadingAnim?.start()
        }

        val contentLayout = view?.findViewById<View>(R.id.mContentLayout)!!
        ViewUtils.setPaddingTop(contentLayout, top = NavigationBarUtil.getStatusBarHeight(mContext))

        val cropLayout = view?.findViewById<View>(R.id.mCropLayout)!!
        cropLayout.viewTreeObserver.addOnGlobalLayoutListener(
            CropHeightAdjuster(cropLayout, this)
        )

        view?.findViewById<ImageCropLayout>(R.id.mCropLayout)!!.setSource(mImagePath)
    }

    override fun onCanceled(cause: d_2) {
        val loadingView = view?.findViewById<View>(R.id.mIvLoading)!!
        ViewUtils.gone(loadingView)
        mLoadingAnim?.stop()
    }

    override fun onCompleted(result: d0) {
        val loadingView = view?.findViewById<View>(R.id.mIvLoading)!!
        ViewUtils.gone(loadingView)
        mLoadingAnim?.stop()

        // A null bitmap stops here after the loading view is hidden, which leaves the crop layout
        // without an image.
        val bitmap = result.a() ?: return
        val cropLayout = view?.findViewById<ImageCropLayout>(R.id.mCropLayout)!!
        cropLayout.setImageBitmap(bitmap)
        // The ratio is applied in a posted block after setImageBitmap returns. It is fixed only
        // when both parts are positive, for example 1 and 1, while a 0 or negative part clears it.
        cropLayout.post {
            if (mAspectRatioX <= 0 || mAspectRatioY <= 0) {
                view?.findViewById<ImageCropLayout>(R.id.mCropLayout)!!.clearAspectRatio()
            } else {
                view?.findViewById<ImageCropLayout>(R.id.mCropLayout)!!.setAspectRatio(mAspectRatioX, mAspectRatioY)
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        Sketch.e(mContext)
            .d(mImagePath, this)
            .c()
    }

    override fun onError(cause: r) {
        val loadingView = view?.findViewById<View>(R.id.mIvLoading)!!
        ViewUtils.gone(loadingView)
        mLoadingAnim?.stop()
    }

    override fun onStarted() {
        val loadingView = view?.findViewById<View>(R.id.mIvLoading)!!
        ViewUtils.visible(loadingView)
        mLoadingAnim?.start()
    }

}
