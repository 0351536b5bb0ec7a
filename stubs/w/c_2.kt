// Stand-in for a CameraX config identified by a tag (shrunk name w.c_2).
package w

open class c_2(@JvmField val tag: Any?) : h0_2
