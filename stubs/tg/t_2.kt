// Stand-in for PictureSelector's PictureSelector entry (shrunk name tg.t_2): remembers the fragment or activity the
// picker is opened from.
package tg

open class t_2(@JvmField val host: Any)
