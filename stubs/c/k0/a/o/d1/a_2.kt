// Stand-in for PictureSelector's LocalMedia under its second shrunk name c.k0.a.o.d1.a_2 (p = file name, D = path,
// E = size, l = date added, u = mime type, o = duration, B = selection order, O = compressed, k = id).
package c.k0.a.o.d1

open class a_2(from: ih.a_2) {
    var fileName: String = from.z
    /** Readable local file (the picked content copied into the app cache). */
    var realPath: String = from.c
    var cutPath: String = ""
    var mimeType: String = from.mimeType
    var width: Int = from.q
    var height: Int = from.r
    private val size = from.x
    private val date = from.H
    private val duration = from.h
    private val num = from.k
    private val compressed = from.p
    private val id = from.id

    fun p(): String = fileName
    fun D(): String = realPath
    fun E(): Long = size
    fun l(): Long = date
    fun u(): String = mimeType
    fun o(): Long = duration
    fun B(): Int = num
    fun O(): Boolean = compressed
    fun k(): Long = id
}
