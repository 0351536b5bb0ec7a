package app.kit.base.picker

import com.dalnevia.parent.picture_selector.PictureSelectorActivity

/**
 * 图片选择: a picker request started from a fragment or an activity. The options that matter to
 * the picker the app opens (what is shown, how many items, the grid, crop, camera) are kept;
 * the look options are accepted and keep the app's one style. forResult opens the picker and
 * hands the picked items (LocalMediaItem) to the callback's onResult, or calls onCancel.
 */
class PictureSelector private constructor(private val host: Any) {

    private val options = tg.s_2.Config()
    private var camera = false

    /** 0 all, 1 images, 2 videos, 3 audio (see MediaMimeType). */
    fun openGallery(chooseMode: Int) = apply { options.chooseMode = chooseMode }

    /** Takes a new photo or video instead of picking. */
    fun openCamera(chooseMode: Int) = apply { options.chooseMode = chooseMode; camera = true }

    fun imageEngine(engine: Any?) = apply { options.engine = engine }

    fun theme(styleRes: Int) = apply { options.r = styleRes }

    fun setPictureStyle(styleRes: Int) = theme(styleRes)

    fun setPictureStyle(style: Any?) = this

    fun setPictureCropStyle(style: Any?) = this

    fun setPictureUIStyle(style: Any?) = this

    fun setPictureRandomStyle(style: Any?) = this

    fun setPictureWindowAnimationStyle(style: Any?) = this

    fun uiStyle(style: Any?) = this

    fun cropStyle(style: Any?) = this

    fun windowAnimationStyle(style: Any?) = this

    fun language(language: Int) = this

    fun setLanguage(language: Int) = this

    fun isWeChatStyle(on: Boolean) = this

    fun weChatStyle(on: Boolean) = this

    fun isUseCustomCamera(on: Boolean) = this

    fun isPageStrategy(on: Boolean) = this

    fun setRecyclerAnimationMode(mode: Int) = this

    fun setAnimationMode(mode: Int) = this

    fun zoomAnim(on: Boolean) = this

    fun requestedOrientation(orientation: Int) = this

    fun setOrientation(orientation: Int) = this

    fun setFullScreen(on: Boolean) = this

    fun setGrid(on: Boolean) = this

    fun setGallery(on: Boolean) = this

    fun isWithVideoImage(on: Boolean) = apply { if (on && options.chooseMode == 1) options.chooseMode = 0 }

    fun maxSelectNum(max: Int) = apply { options.t = max }

    fun setMaxSelectNum(max: Int) = maxSelectNum(max)

    fun minSelectNum(min: Int) = apply { options.minSelectNum = min }

    fun setMinSelectNum(min: Int) = minSelectNum(min)

    /** 1 single, 2 multiple. */
    fun selectionMode(mode: Int) = apply { options.s = mode }

    fun imageSpanCount(count: Int) = apply { options.F = count }

    fun setSpanCount(count: Int) = imageSpanCount(count)

    fun isMaxSelectEnabledMask(on: Boolean) = this

    fun maxSelectEnabledMask(on: Boolean) = this

    fun closeAndroidQChangeVideoWH(on: Boolean) = this

    fun copyToCache(on: Boolean) = this

    fun isOriginalImageControl(on: Boolean) = this

    fun originalControl(on: Boolean) = this

    fun isSingleDirectReturn(on: Boolean) = this

    fun setDirectReturn(on: Boolean) = this

    fun isPreviewImage(on: Boolean) = apply { options.R = on }

    fun previewImage(on: Boolean) = isPreviewImage(on)

    fun setShowPreview(on: Boolean) = isPreviewImage(on)

    fun isPreviewVideo(on: Boolean) = apply { options.previewVideo = on }

    fun isCamera(on: Boolean) = apply { options.Y = on }

    fun showCamera(on: Boolean) = isCamera(on)

    fun setUseCamera(on: Boolean) = isCamera(on)

    fun isEnableCrop(on: Boolean) = apply { options.enableCrop = on }

    fun enableCrop(on: Boolean) = isEnableCrop(on)

    fun cropMode(mode: Int) = this

    fun circleCrop(on: Boolean) = this

    fun showCropFrame(on: Boolean) = this

    fun showCropGrid(on: Boolean) = this

    fun setCropBorder(on: Boolean) = this

    fun isCompress(on: Boolean) = apply { options.f0 = on }

    fun compress(on: Boolean) = isCompress(on)

    fun setCompress(on: Boolean) = isCompress(on)

    fun setCompressEnabled(on: Boolean) = isCompress(on)

    fun compressQuality(quality: Int) = this

    fun gif(on: Boolean) = apply { options.X0 = on }

    /** The items already picked, shown as selected. */
    fun selectionData(items: List<Any?>?) = apply { options.selectionData = items ?: emptyList() }

    fun setSelectionMedia(items: List<Any?>?) = selectionData(items)

    fun forResult(callback: Any?) {
        PictureSelectorActivity.start(host, options, callback, camera)
    }

    companion object {
        /** A request from [host], a fragment or an activity. */
        @JvmStatic
        fun create(host: Any): PictureSelector = PictureSelector(host)
    }
}
