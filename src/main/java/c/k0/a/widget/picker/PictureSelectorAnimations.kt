package c.k0.a.widget.picker

/** The picture picker's window and output animations (0: the default ones). */
object PictureSelectorAnimations {

    @JvmStatic
    fun getWindowAnimation(): Int = 0

    @JvmStatic
    fun getOutputAnimation(): Int = 0
}
