package image

import android.content.Context

/**
 * The shared display styles by id, as app.image.badge.ImageStyles registers them: 101 avatar,
 * 102 round avatar, 104 picture cover, 105 video cover. Each style is built once.
 */
object ImageProcessors {

    private val styles = HashMap<Int, gi.i_2>()
    private val displayer by lazy { bi.c_2() }

    @JvmStatic
    fun create(context: Context, styleId: Int): gi.i_2 = synchronized(styles) {
        styles.getOrPut(styleId) { build(context, styleId) }
    }

    private fun drawable(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    private fun build(context: Context, styleId: Int): gi.i_2 {
        val options = gi.i_2()
        val placeholder = when (styleId) {
            101, 102 -> drawable(context, "ic_account_avatar_default")
            105 -> drawable(context, "icon_video_place_bg")
            else -> drawable(context, "place_bg")
        }
        if (placeholder != 0) {
            options.g(placeholder)
            options.f(placeholder)
            options.h(placeholder)
        }
        when (styleId) {
            102 -> {
                options.s = hi.a_2()
                options.t = gi.e0_2.b_2.d
            }
            104, 105 -> {
                options.o = displayer
                options.t = gi.e0_2.b_2.d
            }
        }
        return options
    }
}
