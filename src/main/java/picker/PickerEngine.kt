package picker

import engine.ImageEngine

/**
 * The image engine the pickers share.
 */
object PickerEngine {
    @JvmStatic
    fun get(): ImageEngine = ImageEngine.create()
}
