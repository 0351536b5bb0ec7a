/*
 * Shows a user's avatar full size and, when allowed, lets the user pick a new one and crop it. The
 * avatar URL and the change permission come lazily from the arguments "extra_head" and
 * "extra_can_change_user_head". onFragmentPreCreate sizes the image view square and starts the
 * Sketch display. Tapping the change label opens the picture selector; PictureCallback turns the
 * pick into a FileBean and opens the crop screen with request code 4. onFragmentResult then
 * returns the cropped path to this fragment's caller under "extra_head" and closes the screen.
 */
package account.media

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.m_2
import app.fragmentanim.PageAnimDefault
import app.pay.MiscUtils
import app.util.ScreenUtils
import app.fragmentanim.TransitionConfig
import app.ui.SwipeBackFragment
import app.view.onClick
import app.view.setSize
import app.view.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import app.util.DeviceUtils
import display.ImageDisplayListener
import image.ResizeSpec
import kotlinx.android.synthetic.main.account_fragment_head_viewer.*
import picker.PictureSelectorBuilder
import picker.PictureSource
import app.util.UrlUtils
import app.util.fragment
import pickerlistener.OnResultCallback
import pickerstyle.PictureStyle
import shaper.DefaultImageShaper

@Route(path = "/common/head/HeadViewerFragment")
class HeadViewerFragment : SwipeBackFragment() {
    private val headUrl: String by lazy {
        // An absent bundle or key gives an empty string.
        arguments?.getString("extra_head") ?: ""
    }

    private val canChangeHead: Boolean by lazy {
        // Defaults to true both when the key is absent and when there are no arguments, so only an
        // explicit false hides the change option.
        arguments?.getBoolean("extra_can_change_user_head", true) ?: true
    }

    override fun getRootLayout(): Any = R.layout.account_fragment_head_viewer

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
        // Hides the change label when changing is not allowed; the click handler in initData
        // checks the same flag.
        setVisible(mTvChangeHead, canChangeHead)
        val screenWidth = ScreenUtils.getAvatarSize(hostContext)
        setSize(mIvHead, screenWidth, screenWidth)
        val headView = mIvHead as SketchImageView
        // One placeholder drawable serves for the loading, error and empty states.
        val placeId = R.drawable.place_bg
        // The options are set on this helper before prepare() and commit(), which run the request
        // with them, so they must come first.
        val helper = Sketch.with(headView.context).display(headUrl, headView)
        helper.options.setLoadingImage(placeId)
        helper.options.setErrorImage(placeId)
        helper.options.setEmptyImage(placeId)
        val options = helper.options
        options.shaper = DefaultImageShaper()
        options.resizeMode = ResizeSpec.Mode.DEFAULT
        helper.prepare()
        helper.commit()
        headView.setDisplayListener(ImageDisplayListener())
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // A tap anywhere on the root view closes the viewer.
        rootView.onClick {
            popSelf()
        }
    }

    override fun initData() {
        mTvChangeHead.onClick {
            // Repeats the visibility rule from onFragmentPreCreate, so the picker never opens when
            // changing is not allowed.
            if (canChangeHead) {
                val source = PictureSource(this@HeadViewerFragment)
                val builder = PictureSelectorBuilder(source, 1)
                builder.setStyle(PictureStyle.defaultStyle())
                builder.config.themeStyleId = R.style.picture_WeChat_style_yuya
                m_2.r(builder)
                builder.config.previewEnabled = true
                builder.setEditorEnabled(false)
                builder.config.circleDimmedLayer = true
                builder.config.circleStrokeColor = -1
                builder.config.showCropFrame = true
                builder.config.selectionMode = 1
                // Only one picture may be picked, and PictureCallback reads only result[0].
                builder.setMaxSelectNum(1)
                builder.config.imageSpanCount = 4
                builder.config.gifEnabled = true
                // The camera option is offered only when DeviceUtils reports no navigation bar.
                builder.config.cameraEnabled = !DeviceUtils.hasNavigationBar()
                // The picker's own crop is off; cropping is done afterwards by ImageCropFragment.
                builder.setEnableCrop(false)
                builder.config.chooseMode = 2
                builder.setCropRotateEnabled(false)
                builder.config.compressEnabled = true
                builder.config.originalEnabled = true
                builder.config.videoEnabled = false
                builder.config.audioEnabled = true
                builder.config.freeStyleCropEnabled = false
                builder.forResult(PictureCallback())
            }
        }
    }

    override fun createTransitionConfig(): TransitionConfig = PageAnimDefault()

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        when (requestCode) {
            4 -> {
                // Only a successful crop with data is forwarded; any other outcome leaves this
                // screen open.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // This local shadows the headUrl property and holds the cropped file's path.
                    val headUrl = data.getString("extra_crop_image_path")
                    dispatchEvent(Activity.RESULT_OK, MiscUtils.toBundle(
                        "extra_head" to headUrl
                    ))
                    popSelf()
                }
            }
        }
    }

    override fun isImmersionEnabled(): Boolean = false

    /**
     * Maps the first picked item (the picker's ih.a_2) to a FileBean and opens the crop screen on its file.
     */
    inner class PictureCallback : OnResultCallback<ih.a_2> {
        override fun onResult(result: MutableList<ih.a_2>) {
            // Only the first item is used, matching the single selection set up in initData.
            val media = result[0]
            val file = media?.let { localMedia ->
                FileBean().apply {
                    title = localMedia.fileName
                    path = localMedia.realPath
                    cropPath = localMedia.cutPath
                    size = localMedia.size
                    dateAdded = localMedia.dateAddedTime
                    // The added time also fills the modified and taken fields.
                    dateModified = localMedia.dateAddedTime
                    dateTaken = localMedia.dateAddedTime
                    mimeType = localMedia.mimeType
                    // media type: 1 = image, 2 = video
                    if (UrlUtils.isImage(localMedia.mimeType)) {
                        // A MIME type that is neither image nor video leaves mediaType at
                        // FileBean's default.
                        mediaType = 1
                    } else if (UrlUtils.isVideo(localMedia.mimeType)) {
                        mediaType = 2
                    }
                    width = localMedia.width
                    height = localMedia.height
                    duration = localMedia.duration
                    orderSelection = localMedia.orderSelection
                    isVideoCompressed = localMedia.isVideoCompressed
                }
            }
            // The crop screen answers with request code 4 (onFragmentResult), which hands the cropped file on.
            startForResult("/common/crop/ImageCropFragment".fragment(MiscUtils.toBundle(
                "extra_crop_image_path" to file!!.path
            )), 4)
        }

        override fun onCancel() {
            Log.i("TAG", "PictureSelector Cancel")
        }
    }

    companion object {

        const val DEFAULT_FLAGS = 0x0
    }
}
