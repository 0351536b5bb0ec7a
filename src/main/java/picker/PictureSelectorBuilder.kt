/*
 * Collects picker options in a mutable Config through chained setters that each return the
 * builder, with chooseMode seeded from the constructor's mode. Nothing is read until forResult, so
 * every setter must run before it. forResult copies chooseMode, themeStyleId, selectionMode,
 * maxSelectNum, imageSpanCount and the two crop flags into a fresh tg.s_2.Config. It then starts
 * PictureSelectorActivity from source.host, passing the callback on unchanged.
 */
package picker

import com.dalnevia.parent.picture_selector.PictureSelectorActivity
import pickerstyle.PictureStyle

/**
 * Picture picker request with named options; forResult opens the picker and hands the picked
 * items (ih.a_2) to the callback.
 */
class PictureSelectorBuilder(private val source: PictureSource, mode: Int) {

    /**
     * The also block runs after Config's own defaults, so the constructor mode wins. For example,
     * mode 2 leaves chooseMode at 2 rather than the default 1.
     */
    val config = Config().also { it.chooseMode = mode }
    var style: PictureStyle? = null
        /**
         * Only setStyle can change the style, and it keeps the builder chain going.
         */
        private set

    class Config {
        /** 0 all, 1 image, 2 video, 3 audio; the mode given to the builder unless set again. */
        var chooseMode = 1
        var themeStyleId = 0
        var previewEnabled = false
        var editorEnabled = false
        var circleDimmedLayer = false
        var circleStrokeColor = 0
        var showCropFrame = false
        /** 1 single, 2 multiple. */
        var selectionMode = 2
        var maxSelectNum = 9
        var imageSpanCount = 4
        var gifEnabled = false
        var cameraEnabled = false
        var enableCrop = false
        var cropRotateEnabled = false
        var compressEnabled = false
        var originalEnabled = false
        var videoEnabled = true
        var audioEnabled = false
        var freeStyleCropEnabled = false
    }

    fun setStyle(style: PictureStyle?): PictureSelectorBuilder { this.style = style; return this }
    fun setEditorEnabled(enabled: Boolean): PictureSelectorBuilder { config.editorEnabled = enabled; return this }
    fun setMaxSelectNum(max: Int): PictureSelectorBuilder { config.maxSelectNum = max; return this }
    fun setEnableCrop(enabled: Boolean): PictureSelectorBuilder { config.enableCrop = enabled; return this }
    fun setCropRotateEnabled(enabled: Boolean): PictureSelectorBuilder { config.cropRotateEnabled = enabled; return this }

    /**
     * Values are read at this moment. Changing config after forResult does not reach a picker that
     * has already started.
     */
    fun forResult(callback: Any?) {
        val options = tg.s_2.Config()
        options.chooseMode = config.chooseMode
        options.r = config.themeStyleId
        options.s = config.selectionMode
        options.t = config.maxSelectNum
        options.F = config.imageSpanCount
        options.enableCrop = config.enableCrop
        options.rotateEnabled = config.cropRotateEnabled
        PictureSelectorActivity.start(source.host, options, callback)
    }
}
