// Stand-in for PictureSelector's LocalMedia (shrunk name ih.a_2): one picked file as the callers read it
// (z = file name, c = path, f = real path, x = size, H = date added, q/r = width/height, h = duration ms,
// k = selection order, p = compressed; a() = mime type).
package ih

open class a_2 {
    @JvmField var id: Long = 0
    /** File name. */
    @JvmField var z: String = ""
    /** Path of a readable local file (the picked content copied into the app cache). */
    @JvmField var c: String = ""
    /** Real path: the readable local file too (as the app's own media loader sets it, f = c). */
    @JvmField var f: String = ""
    /** Size in bytes. */
    @JvmField var x: Long = 0
    /** Date added, seconds. */
    @JvmField var H: Long = 0
    @JvmField var q: Int = 0
    @JvmField var r: Int = 0
    /** Duration in ms (video and audio). */
    @JvmField var h: Long = 0
    /** Order of selection, from 1. */
    @JvmField var k: Int = 0
    @JvmField var p: Boolean = false
    @JvmField var mimeType: String = ""
    /** 1 image, 2 video, 3 audio. */
    @JvmField var chooseModel: Int = 0

    fun a(): String = mimeType

    val path: String get() = c
    val fileName: String get() = z
    val realPath: String get() = f
    val size: Long get() = x
    val width: Int get() = q
    val height: Int get() = r
    val duration: Long get() = h
    /** The cropped file; the stand-in does not crop, so the readable local file. */
    val cutPath: String get() = c
    val dateAddedTime: Long get() = H
    val orderSelection: Int get() = k
    val isVideoCompressed: Boolean get() = p
}
