// Stand-in for PictureSelector's PictureSelectionModel (shrunk name tg.s_2): collects the options the app sets
// (a = the config) and, on a(listener) (forResult), opens the picker activity, which hands the pick to the system
// picker or camera.
package tg

import com.dalnevia.parent.picture_selector.PictureSelectorActivity

open class s_2(@JvmField val selector: t_2, chooseMode: Int) {

    @JvmField
    val a: Config = Config().also { it.chooseMode = chooseMode }

    /** forResult: opens the picker; the result goes to [listener]. */
    fun a(listener: Any?) {
        PictureSelectorActivity.start(selector.host, a, listener)
    }

    /** imageEngine (kept; the system picker draws its own thumbnails). */
    fun b(engine: Any?): s_2 { a.engine = engine; return this }

    /** enableCrop */
    fun c(enable: Boolean): s_2 { a.enableCrop = enable; return this }

    /** rotateEnabled (crop) */
    fun d(enable: Boolean): s_2 { a.rotateEnabled = enable; return this }

    /** previewVideo / editor */
    fun e(enable: Boolean): s_2 { a.previewVideo = enable; return this }

    /** videoMaxSecond */
    fun f(seconds: Int): s_2 { a.videoMaxSecond = seconds; return this }

    /** minSelectNum */
    fun g(min: Int): s_2 { a.minSelectNum = min; return this }

    /** selectionData: items already picked. */
    fun h(list: List<*>?): s_2 { a.selectionData = list?.toList() ?: emptyList<Any?>(); return this }

    /** The selection options, under their shrunk names as the app sets them. */
    class Config : java.io.Serializable {
        /** 0 all, 1 image, 2 video, 3 audio. */
        @JvmField var chooseMode: Int = 1
        /** Theme style. */
        @JvmField var r: Int = 0
        /** Max number of items. */
        @JvmField var t: Int = 9
        /** 1 single, 2 multiple. */
        @JvmField var s: Int = 2
        /** Grid span count. */
        @JvmField var F: Int = 4
        /** Video min/max duration filter, ms. */
        @JvmField var z: Int = 0
        /** Circle crop stroke colour. */
        @JvmField var a1: Int = 0
        // Display switches (preview, crop frame/circle, gif, camera entry, zoom, original, compress ...).
        @JvmField var R: Boolean = false
        @JvmField var U: Boolean = false
        @JvmField var X0: Boolean = false
        @JvmField var Y: Boolean = false
        @JvmField var Z0: Boolean = false
        @JvmField var e0: Boolean = false
        @JvmField var e1: Boolean = false
        @JvmField var f0: Boolean = false
        @JvmField var j0: Boolean = false
        @JvmField var y0: Boolean = false
        @JvmField var windowAnimation: Boolean = false
        @JvmField var minSelectNum: Int = 0
        @JvmField var videoMaxSecond: Int = 0
        @JvmField var enableCrop: Boolean = false
        @JvmField var rotateEnabled: Boolean = false
        @JvmField var previewVideo: Boolean = false
        @JvmField var isSyncCover: Boolean = false
        @JvmField var pageSize: Int = 60
        @Transient @JvmField var engine: Any? = null
        @Transient @JvmField var selectionData: List<Any?> = emptyList()

        /** Single choice, or a limit of one, takes one item. */
        val multiple: Boolean get() = s == 2 && t > 1
    }
}
