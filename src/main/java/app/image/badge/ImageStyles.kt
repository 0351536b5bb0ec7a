/*
 * Registry of image option sets keyed by the style ids 101, 102, 104 and 105. Each set is built by
 * a StyleFactory on first request and cached in that factory. createOptions looks up the factory,
 * builds its style at most once under double-checked locking, and returns the same instance to
 * every later caller. Styles 104 and 105 share one decoder object created in init.
 */
package app.image.badge

import android.content.Context
import android.util.SparseArray
import com.dalnevia.parent.R

object ImageStyles {
    /**
     * Filled only in init; after that it is read, never written.
     */
    private val styleFactories = SparseArray<StyleFactory>()

    init {
        // A single instance assigned to o by both the 104 and 105 styles, so those two options
        // reference the same object.
        val imageDecoder = bi.c_2()

        styleFactories.append(101, object : StyleFactory() {
            override fun createStyle(context: Context): gi.l_2 {
                return gi.i_2().apply {
                    g(R.drawable.ic_account_avatar_default)
                    f(R.drawable.ic_account_avatar_default)
                    h(R.drawable.ic_account_avatar_default)
                }
            }
        })

        styleFactories.append(102, object : StyleFactory() {
            override fun createStyle(context: Context): gi.l_2 {
                return gi.i_2().apply {
                    g(R.drawable.ic_account_avatar_default)
                    f(R.drawable.ic_account_avatar_default)
                    h(R.drawable.ic_account_avatar_default)
                    s = hi.a_2()
                    t = gi.e0_2.b_2.d
                }
            }
        })

        styleFactories.append(104, object : StyleFactory() {
            override fun createStyle(context: Context): gi.l_2 {
                return gi.i_2().apply {
                    g(R.drawable.place_bg)
                    f(R.drawable.place_bg)
                    h(R.drawable.place_bg)
                    o = imageDecoder
                    t = gi.e0_2.b_2.d
                }
            }
        })

        styleFactories.append(105, object : StyleFactory() {
            override fun createStyle(context: Context): gi.l_2 {
                return gi.i_2().apply {
                    g(R.drawable.icon_video_place_bg)
                    f(R.drawable.icon_video_place_bg)
                    h(R.drawable.icon_video_place_bg)
                    o = imageDecoder
                    t = gi.e0_2.b_2.d
                }
            }
        })
    }

    fun createOptions(context: Context, styleId: Int): gi.i_2 {
        // An id with no registered factory, such as 103, makes !! throw NullPointerException.
        val factory = styleFactories[styleId]!!
        if (factory.style == null) {
            // The unlocked check skips the lock once a style exists. The check repeated inside the
            // lock stops two threads that both saw null from building the style twice.
            synchronized(factory) {
                if (factory.style == null) {
                    // Only the first caller's context is used; later callers get the cached style
                    // whatever context they pass.
                    factory.style = factory.createStyle(context)
                }
            }
        }
        // The cast holds because every factory registered here returns a gi.i_2.
        return factory.style!! as gi.i_2
    }

    private abstract class StyleFactory {

        /**
         * Volatile so that a style written inside the lock is seen by the unlocked read in
         * createOptions.
         */
        @Volatile
        var style: gi.l_2? = null

        abstract fun createStyle(context: Context): gi.l_2
    }
}
