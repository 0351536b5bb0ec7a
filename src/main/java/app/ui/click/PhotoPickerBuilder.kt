/*
 * Collects picker options in a Config through chained setters that each return the builder.
 * forResult then copies the options into a tg.s_2.Config and starts PictureSelectorActivity with
 * the host and listener. Call forResult last: setter calls made after it do not reach a picker
 * that has already started. Config is public, so options that have no setter can be set on it
 * directly. Only the fields copied in forResult reach the picker.
 */
package app.ui.click

import com.dalnevia.parent.picture_selector.PictureSelectorActivity

/**
 * Photo picker request with named options, started from host (a fragment, or an object holding
 * one); forResult opens the picker and hands the picked items (ih.a_2) to the listener.
 */
class PhotoPickerBuilder(private val host: Any, chooseMode: Int) {

    /**
     * The constructor's chooseMode replaces Config's default of 1.
     */
    val config = Config().also { it.chooseMode = chooseMode }
    /**
     * Set only through imageEngine; forResult passes it on as it is, including null.
     */
    var engine: Any? = null
        private set

    class Config {
        /** 0 all, 1 image, 2 video, 3 audio. */
        var chooseMode = 1
        var themeStyleId = 0
        var weChatStyle = false
        var pageStrategy = false
        var recyclerAnimationMode = 0
        var filterInvalidFile = false
        /** 1 single, 2 multiple. */
        var selectionMode = 2
        var maxSelectNum = 9
        var imageSpanCount = 4
        var returnEmpty = false
        var androidQTransform = false
        var previewVideo = false
        var orientationMode = -1
        var showGif = false
        var zoomAnim = false
        var previewImage = false
        var enableCrop = false
        var openClickSound = false
        var displayCamera = false
        var useCustomCamera = false
        var selectionData: List<*> = emptyList<Any?>()
    }

    fun imageEngine(engine: Any?): PhotoPickerBuilder { this.engine = engine; return this }
    fun useCustomCamera(use: Boolean): PhotoPickerBuilder { config.useCustomCamera = use; return this }
    fun maxSelectNum(max: Int): PhotoPickerBuilder { config.maxSelectNum = max; return this }
    fun previewVideo(preview: Boolean): PhotoPickerBuilder { config.previewVideo = preview; return this }
    fun showGif(show: Boolean): PhotoPickerBuilder { config.showGif = show; return this }
    /**
     * A null list becomes an empty list, so forResult never copies a null selection.
     */
    fun selectionData(list: List<*>?): PhotoPickerBuilder { config.selectionData = list ?: emptyList<Any?>(); return this }

    fun forResult(listener: Any?) {
        val options = tg.s_2.Config()
        options.chooseMode = config.chooseMode
        options.r = config.themeStyleId
        options.s = config.selectionMode
        options.t = config.maxSelectNum
        options.F = config.imageSpanCount
        options.enableCrop = config.enableCrop
        options.previewVideo = config.previewVideo
        // toList copies the list at this moment, so later changes to the caller's list do not
        // change the options sent to the picker.
        options.selectionData = config.selectionData.toList()
        options.engine = engine
        PictureSelectorActivity.start(host, options, listener)
    }
}
