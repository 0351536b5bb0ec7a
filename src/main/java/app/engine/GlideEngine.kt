package app.engine

import engine.ImageEngine

/**
 * The Glide image engine for the picture selector.
 */
class GlideEngine private constructor() : ImageEngine() {

    companion object {
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
