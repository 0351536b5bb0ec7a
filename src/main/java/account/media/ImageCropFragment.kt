/*
 * Lets the user crop a picture given by path and returns the cropped file's path.
 * onFragmentPreCreate starts a Sketch load of sourcePath with this fragment as the LoadListener.
 * initViews starts the loading animation and gives the same path to the crop layout. When the
 * bitmap arrives, onLoadCompleted hands it to the crop layout and stops the animation, as the
 * error and cancel callbacks also do. CropSizeListener waits for the first sized layout to cap the
 * crop height. Confirm crops and saves under a time-stamped name, then dispatches the path under
 * "extra_crop_image_path" before closing.
 */
package account.media

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import app.SwitchRunnable
import app.fragmentanim.PageAnimDefault
import app.pay.MiscUtils
import app.fragmentanim.TransitionConfig
import app.ui.SwipeBackFragment
import app.util.StringUtils
import app.view.getStatusBarHeight
import app.view.hide
import app.view.onClick
import app.view.setPadding
import app.view.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.ui.crop.ImageCropLayout
import image.ImageError
import image.ImageException
import image.LoadListener
import imageresult.LoadResult
import kotlinx.android.synthetic.main.account_fragment_avatar_crop.*
import java.io.File

@Route(path = "/common/crop/ImageCropFragment")
open class ImageCropFragment : SwipeBackFragment(), LoadListener {

    val sourcePath: String by lazy {
        // A missing key or bundle gives an empty path, which the confirm handler checks before
        // cropping.
        arguments?.getString("extra_crop_image_path", "") ?: ""
    }

    val ratioX by lazy {
        arguments?.getFloat("extra_aspect_ratio_x", 0F) ?: 0F
    }

    val ratioY by lazy {
        arguments?.getFloat("extra_aspect_ratio_y", 0F) ?: 0F
    }

    /**
     * Kept so the load callbacks can start and stop the animation; it stays null when the loading
     * view's drawable is not an AnimationDrawable, and the ?. calls then do nothing.
     */
    private var loadingDrawable: AnimationDrawable? = null

    override fun getRootLayout(): Any = R.layout.account_fragment_avatar_crop

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
        Sketch.with(hostContext).load(sourcePath, this).commit()
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        (mIvLoading.drawable as? AnimationDrawable)?.let {
            loadingDrawable = it
            it.start()
        }
        // Pads the content's top by the status bar height so it sits below the bar.
        setPadding(mContentLayout, top = getStatusBarHeight(hostContext))
        mCropLayout.apply {
            viewTreeObserver.addOnGlobalLayoutListener(CropSizeListener(this, this@ImageCropFragment))
            setSource(sourcePath)
        }
    }

    override fun initData() {
        mLlCancel.onClick {
            popSelf()
        }
        mLlConfirm.onClick {
            if (!StringUtils.isEmpty(sourcePath)) {
                mCropLayout.cropAndSave(
                    "${System.currentTimeMillis()}-${File(sourcePath).name}"
                )?.let {
                    dispatchEvent(Activity.RESULT_OK, MiscUtils.toBundle(
                        "extra_crop_image_path" to it.croppedPath
                    ))
                    popSelf()
                }
            }
        }
    }

    override fun createTransitionConfig(): TransitionConfig = PageAnimDefault()

    override fun onLoadStart() {
        mIvLoading.show()
        loadingDrawable?.start()
    }

    override fun onLoadCompleted(result: LoadResult) {
        mIvLoading.hide()
        loadingDrawable?.stop()
        // A result without a bitmap leaves the crop layout empty, with the loading view already
        // hidden.
        val bitmap = result.bitmap as Bitmap? ?: return
        mCropLayout.apply {
            setImageBitmap(bitmap)
            post(SwitchRunnable(this@ImageCropFragment, 12))
        }
    }

    override fun onLoadError(cause: ImageException) {
        mIvLoading.hide()
        loadingDrawable?.stop()
    }

    override fun onLoadCancelled(cause: ImageError) {
        mIvLoading.hide()
        loadingDrawable?.stop()
    }

    class CropSizeListener(
        val view: View,
        val fragment: ImageCropFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        @SuppressLint("ObsoleteSdkInt")
        override fun onGlobalLayout() {
            // Layout passes with a zero size are ignored, so the listener stays registered until
            // the view is measured, then removes itself so the cap is set once.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view as ImageCropLayout
                // The crop height cap is the layout's height minus the height of the fragment's
                // background view.
                view.setMaxCropHeight(view.height -
                        fragment.mBackgroundView.height)
            }
        }

    }

    override fun isImmersionEnabled(): Boolean = false

    companion object {

        const val DEFAULT_FLAGS = 0x0
    }
}
