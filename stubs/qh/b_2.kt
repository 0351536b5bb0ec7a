// Stand-in for PictureSelector's picture style holder (shrunk name qh.b_2): the colours, sizes and drawables the
// app sets; the system picker used here draws its own UI.
package qh

open class b_2 {
    @JvmField var a: Boolean = false
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0
    @JvmField var f: Int = 0
    @JvmField var g: Int = 0
    @JvmField var h: Int = 0
    @JvmField var i: Int = 0
    @JvmField var j: IntArray? = null
    @JvmField var k: Int = 0
    @JvmField var l: Int = 0
    @JvmField var m: Int = 0
    @JvmField var n: Int = 0
    @JvmField var o: Int = 0
    @JvmField var p: IntArray? = null
    @JvmField var q: Int = 0
    @JvmField var r: Int = 0
    @JvmField var s: Int = 0
    @JvmField var t: IntArray? = null
    @JvmField var u: Int = 0
    @JvmField var v: Int = 0
    @JvmField var w: Int = 0
    @JvmField var x: Int = 0
    @JvmField var y: Int = 0
    @JvmField var z: Int = 0
    @JvmField var A: Int = 0
    @JvmField var B: Int = 0
    @JvmField var C: Int = 0
    @JvmField var D: Int = 0
    @JvmField var E: Int = 0
    @JvmField var F: Int = 0
    @JvmField var G: Int = 0
}
